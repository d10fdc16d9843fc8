/*
 * 华为云OBS对象存储工具。
 *
 * 云端部分是一个简单的替身：本程序不连接真实的OBS。
 * - 对象存放在本机目录中：目录取系统属性 obs.local.dir，默认为 ${java.io.tmpdir}/obs，
 *   对象 key 即该目录下的相对路径（例如商品富文本详情文件名）。写入对象的一方（商品服务的替身）
 *   须把内容按 UTF-8 写到同一位置，getHtmlString 才能读到。
 * - 网页直传凭证按OBS浏览器表单上传的方式计算：policy 为 Base64 的上传策略，signature 为
 *   以 SecretKey 对 policy 做 HmacSHA1 后的 Base64。访问密钥、桶名和域名取系统属性
 *   obs.access.key、obs.secret.key、obs.bucket、obs.endpoint，未设置时用本地默认值。
 */
package com.teldenor.common.biz.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HuaweiOBSClientUtil {

    private static final Logger log = LoggerFactory.getLogger(HuaweiOBSClientUtil.class);

    /** 网页直传凭证有效期（秒） */
    private static final long WEB_TOKEN_EXPIRE_SECONDS = 1800;

    /** 网页直传的对象 key 前缀 */
    private static final String WEB_UPLOAD_DIR = "community/";

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private HuaweiOBSClientUtil() {
    }

    /**
     * 获取网页直传OBS的凭证：accessKeyId、policy、signature、bucket、host、dir、expire（秒级时间戳）。
     * 未配置访问密钥或计算失败时返回 null。
     */
    public static Map<String, Object> getWebToken() {
        // The properties are reread on every call. Because the defaults are non-blank, the blank
        // check fires only when a property is explicitly set to empty or whitespace.
        String accessKey = System.getProperty("obs.access.key", "local-access-key");
        String secretKey = System.getProperty("obs.secret.key", "local-secret-key");
        String bucket = System.getProperty("obs.bucket", "community");
        String endpoint = System.getProperty("obs.endpoint", "obs.local");
        if (isBlank(accessKey) || isBlank(secretKey) || isBlank(bucket) || isBlank(endpoint)) {
            log.warn("OBS访问密钥、桶名或域名未配置");
            return null;
        }
        try {
            // The token expires 1800 s after the call. For example, a call at 1,000,000 ms gives
            // expireMillis 2,800,000 and expire "2800".
            long expireMillis = System.currentTimeMillis() + WEB_TOKEN_EXPIRE_SECONDS * 1000;
            // The trailing Z is a literal, so the formatter must be set to UTC for the text to be
            // correct.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            // 上传策略：限定桶与 key 前缀
            JSONArray conditions = new JSONArray();
            JSONObject bucketCondition = new JSONObject();
            bucketCondition.put("bucket", bucket);
            conditions.add(bucketCondition);
            // The starts-with rule limits uploaded keys to the same prefix that is returned as
            // dir.
            JSONArray keyCondition = new JSONArray();
            keyCondition.add("starts-with");
            keyCondition.add("$key");
            keyCondition.add(WEB_UPLOAD_DIR);
            conditions.add(keyCondition);
            JSONObject policy = new JSONObject();
            policy.put("expiration", format.format(new Date(expireMillis)));
            policy.put("conditions", conditions);

            // The signature covers the Base64 policy string, not the raw JSON, so the form must
            // send the policy exactly as returned.
            String encodedPolicy = Base64.getEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));

            Map<String, Object> token = new HashMap<>();
            token.put("accessKeyId", accessKey);
            token.put("policy", encodedPolicy);
            token.put("signature", signature);
            token.put("bucket", bucket);
            token.put("host", "https://" + bucket + "." + endpoint);
            token.put("dir", WEB_UPLOAD_DIR);
            // expire is whole seconds sent as a string, while the policy expiration text carries
            // milliseconds.
            token.put("expire", String.valueOf(expireMillis / 1000));
            return token;
        } catch (Exception e) {
            log.warn("获取OBS上传凭证失败", e);
            return null;
        }
    }

    /**
     * 读取OBS上的文本对象（UTF-8），如商品富文本详情。对象不存在或读取失败时抛出 IOException。
     */
    public static String getHtmlString(String fileName) throws IOException {
        // fileName is resolved under obs.local.dir, falling back to tmpdir/obs. A missing file
        // makes readAllBytes throw NoSuchFileException, which is an IOException.
        File file = new File(System.getProperty("obs.local.dir", System.getProperty("java.io.tmpdir") + File.separator + "obs"), fileName);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static boolean isBlank(String value) {
        // Whitespace-only text counts as blank.
        return value == null || value.trim().isEmpty();
    }
}
