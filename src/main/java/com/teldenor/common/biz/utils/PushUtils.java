/*
 * Sends a plain-text message to a DingTalk robot webhook as a JSON POST and logs the reply. Any
 * failure is caught, so callers get null instead of an exception.
 */
package com.teldenor.common.biz.utils;

import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 钉钉群机器人推送
 */
public class PushUtils {

    private static final Logger logger = LoggerFactory.getLogger(PushUtils.class);

    /**
     * 向钉钉机器人地址推送一条文本消息，返回钉钉的应答。推送失败只记日志并返回 null，不影响调用方。
     *
     * @param url     机器人 webhook 地址
     * @param content 消息内容
     */
    public static String dingDingMsg(String url, String content) {
        JSONObject text = new JSONObject();
        text.put("content", content);
        JSONObject message = new JSONObject();
        message.put("msgtype", "text");
        // The body is {"msgtype":"text","text":{"content":...}}, the text-message shape the robot
        // reads.
        message.put("text", text);
        try {
            // Waits at most 5000 ms. A timeout or a connection error ends in the catch below and
            // returns null.
            String result = HttpRequest.post(url)
                    .body(message.toJSONString(), "application/json;charset=UTF-8")
                    .timeout(5000)
                    .execute()
                    .body();
            logger.info("钉钉推送:content:{}:result:{}", content, result);
            return result;
        } catch (Exception ex) {
            logger.error("钉钉推送失败:content:" + content, ex);
            return null;
        }
    }
}
