/*
 * Records edits to a member's head profile and builds readable comparisons of the before and after
 * JSON. log stores both snapshots, the operator details and the compact form from diff. diffDesc
 * instead builds a sentence limited to UserMemberHeadVO fields that carry @LogField, and uses
 * getMapping for each field's description. Both comparisons walk only the keys of the current JSON
 * and treat a missing or null value as an empty string.
 */
package com.teldenor.manager.biz.community.members;

import com.alibaba.fastjson.JSONObject;
import com.teldenor.common.biz.log.annotation.LogField;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;
import com.teldenor.manager.persistence.member.dao.UserHeadEditLogDao;
import com.teldenor.manager.persistence.member.po.UserHeadEditLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class HeadEditLogService {

    @Autowired
    private UserHeadEditLogDao userHeadEditLogDao;

    /**
     * Runs asynchronously through Spring; the row stores the compact JSON diff, not the diffDesc
     * sentence.
     */
    @Async
    public void log(String memberId, String preJson, String currJson, String userId, String userName, String memo, Integer source) {
        UserHeadEditLog userHeadEditLog = new UserHeadEditLog();
        DateTimeZone dateTimeZone = DateTimeZone.forTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        userHeadEditLog.setCreateDate(DateTime.now(dateTimeZone).toDate());
        userHeadEditLog.setMemberId(memberId);
        userHeadEditLog.setPre(preJson);
        userHeadEditLog.setCurr(currJson);
        userHeadEditLog.setOperatorId(userId);
        userHeadEditLog.setOperatorName(userName);
        userHeadEditLog.setMemo(memo);
        userHeadEditLog.setSource(source);
        String diff = diff(preJson, currJson);
        userHeadEditLog.setDiff(diff);
        userHeadEditLogDao.save(userHeadEditLog);
    }

    /**
     * Compares values as strings, key by key, over the current object only, so a key present only
     * in preJson never appears. Example: pre {"name":"A","tel":"1"} and curr
     * {"name":"B","tel":"1","x":"5"} give {"name":"B(A)","x":"5()"}, with the new value first, the
     * old one in parentheses, and unchanged keys omitted.
     */
    public String diff(String preJson, String currJson) {
        JSONObject j1 = JSONObject.parseObject(preJson);
        JSONObject j2 = JSONObject.parseObject(currJson);
        Set<String> keys = j2.keySet();
        JSONObject diff = new JSONObject();
        for (String key : keys) {
            String value1 = StringUtils.defaultString(j1.getString(key), "");
            String value2 = StringUtils.defaultString(j2.getString(key), "");
            if (!value1.equals(value2)) {
                diff.put(key, value2 + "(" + value1 + ")");
            }
        }
        return diff.toJSONString();
    }

    public String diffDesc(String preJson, String currJson) {
        StringBuilder returnString = new StringBuilder("");
        Map<String, String> map = this.getMapping(UserMemberHeadVO.class);
        JSONObject j1 = JSONObject.parseObject(preJson);
        JSONObject j2 = JSONObject.parseObject(currJson);
        Set<String> keys = j2.keySet();
        for (String key : keys) {
            String oldValue = StringUtils.defaultString(j1.getString(key), "");
            String newValue = StringUtils.defaultString(j2.getString(key), "");
            // A changed key with no @LogField description is skipped. A blank side prints as 无.
            // Example: a field described as D changing from A to blank appends D【由A改为无】. The final
            // trailing comma then becomes 。, and if nothing qualifies the result is an empty
            // string.
            if (!oldValue.equals(newValue) && map.containsKey(key)) {
                String keyName = map.get(key);
                returnString.append(keyName).append("【由").append(StringUtils.isNotBlank(oldValue) ? oldValue : "无").append("改为")
                        .append(StringUtils.isNotBlank(newValue) ? newValue : "无").append("】").append(",");
            }
        }
        String diffDesc = returnString.toString();
        if (diffDesc.endsWith(",")) {
            diffDesc = diffDesc.substring(0, diffDesc.length() - 1) + "。";
        }
        return diffDesc;
    }

    /**
     * Reads only the fields declared on the given class itself, not inherited ones, and maps each
     * annotated field's name to its desc.
     */
    public Map<String, String> getMapping(Class clazz) {
        Map<String, String> map = new HashMap<>();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            LogField logField = field.getAnnotation(LogField.class);
            if (logField != null) {
                String value = logField.desc();
                String key = field.getName();
                map.put(key, value);
            }
        }
        return map;
    }
}
