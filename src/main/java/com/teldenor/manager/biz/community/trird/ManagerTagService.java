/*
 * Creates, deletes and lists tags held by a remote tag service, binds users to tags and looks up
 * who holds a tag. Every remote call puts its request fields in a map, or passes a DTO, to
 * ManagerSignService for signing. It then sends the fields, ManagerSignService.getAppId() and the
 * signature through TagFeignClient. Replies become JsonResult, and list data is parsed into typed
 * lists with fastjson. Lookups by title or key fetch the user's whole tag list and search it
 * locally, so bind and hasTag each make more than one remote call.
 */
package com.teldenor.manager.biz.community.trird;

import com.alibaba.fastjson.JSONObject;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.third.TagTypeEnum;
import com.teldenor.common.biz.feginclient.third.TagFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.third.framework.tags.TagAddDTO;
import com.teldenor.common.biz.pojo.request.third.framework.tags.TagIdDTO;
import com.teldenor.common.biz.pojo.response.members.UserInfoVO;
import com.teldenor.common.biz.pojo.response.third.framework.tags.TagsVO;
import com.teldenor.manager.common.ManagerSignService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ManagerTagService {

    @Autowired
    private TagFeignClient tagFeignClient;
    @Autowired
    private ManagerSignService managerSignService;

    /**
     *绑定管理员
     */
    public JsonResult bindByTagId(String userId,String tagId) {

        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        signMap.put("tagId", tagId);
        // The signed map must hold the same userId and tagId values that are sent in the bindUser
        // call below.
        String sign = managerSignService.sign(signMap);

        JSONObject jsonObject = tagFeignClient.bindUser(userId, tagId, managerSignService.getAppId(), sign);

        return JsonResult.fromJSONObject(jsonObject);
    }

    /**
     *绑定管理员
     */
    public JsonResult bind(String userId, String tagTitle) {

        // findByTitle returns null for an unknown title, which is answered as an error.
        TagsVO tagsVO = findByTitle(userId,tagTitle);
        if (tagsVO == null) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "标签不存在:" + tagTitle);
        }

        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        // The signature covers the tag id resolved from the title, not the title itself, because
        // the remote call receives only the id.
        signMap.put("tagId", tagsVO.getId());
        String sign = managerSignService.sign(signMap);

        JSONObject jsonObject = tagFeignClient.bindUser(userId, tagsVO.getId(), managerSignService.getAppId(), sign);

        return JsonResult.fromJSONObject(jsonObject);
    }

    /**
     * 查看标记绑定状态的人
     */
    public JsonResult<List<UserInfoVO>> findByTagId(String userId, String tagId) {

        Map<String, String> signMap = new HashMap<>();
        signMap.put("tagId", tagId);
        signMap.put("userId", userId);
        String sign = managerSignService.sign(signMap);

        JSONObject jsonObject = tagFeignClient.findByTagId(userId, tagId, managerSignService.getAppId(), sign);

        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        // The reply's data is read without a null check and parsed from its string form as a JSON
        // array of UserInfoVO. The remote status and message are carried into the new result.
        List<UserInfoVO> list = JSONObject.parseArray(result.getData().toString(), UserInfoVO.class);
        return  JsonResult.build(result.getStatus(),result.getMsg(),list);
    }

    /**
     * 查找人的有效标记
     */
    public JsonResult<List<TagsVO>> findByUserId(String userId) {

        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        String sign = managerSignService.sign(signMap);

        JSONObject jsonObject = tagFeignClient.findByUserId(userId, managerSignService.getAppId(), sign);

        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        // Same conversion as findByTagId: the data's string form is parsed as a TagsVO array, and
        // data is not checked for null first.
        List<TagsVO> list = JSONObject.parseArray(result.getData().toString(), TagsVO.class);
        return JsonResult.build(result.getStatus(),result.getMsg(),list);
    }

    /**
     * 查看用户是否绑定标记状态
     */
    public boolean hasTag(String userId,String tagTitle) {

        // Makes two remote calls: list, through findByTitle, and then findByTagId. The result is
        // true only when userId is among the holders of the tag with that title. For example, if
        // tag "管理员" is held by u1 and u2 and userId is u2, the result is true; an unknown title
        // gives false.
        TagsVO tagsVO = findByTitle(userId, tagTitle);
        if(tagsVO != null) {

            List<UserInfoVO> userInfoVOList = findByTagId(userId,tagsVO.getId()).getData();
            if(userInfoVOList != null) {
                // The holders are reduced to their user ids so that a plain contains check works.
                List<String> systemUserIds = userInfoVOList.stream().map(s -> s.getUserId()).collect(Collectors.toList());
                return systemUserIds.contains(userId);
            }
        }
        return false;
    }

    /**
     * 找到key对应的tag信息
     */
    public TagsVO findByKey(String userId,String key) {
        // list returns null data when the reply carries none, and the stream call below then fails
        // with a NullPointerException.
        List<TagsVO> list = list(userId).getData();
        // get() throws NoSuchElementException when no tag has this key, unlike findByTitle, which
        // returns null.
        TagsVO tagsVO = list.stream().filter(s -> s.getTagKey().equals(key)).findFirst().get();
        return tagsVO;
    }

    /**
     * 找到title对应的tag信息，没有则返回null
     */
    public TagsVO findByTitle(String userId,String title) {
        List<TagsVO> list = list(userId).getData();
        // Takes the first tag whose title matches exactly. bind and hasTag rely on null meaning
        // that no such tag exists.
        TagsVO tagsVO = list.stream().filter(s -> s.getTagTitle().equals(title)).findFirst().orElse(null);
        return tagsVO;
    }

    /**
     * 添加标签分类
     */
    public JsonResult add(TagAddDTO dto) {
        // The whole DTO is handed to the signer, and its fields are then sent one by one,
        // including the system flag as the last argument.
        String sign = managerSignService.sign(dto);

        JSONObject jsonObject = tagFeignClient.save(dto.getUserId(), dto.getTagKey(), dto.getTagType(), dto.getTagTitle(), dto.getDescription(), managerSignService.getAppId(), sign, dto.getSystem());

        JsonResult result = JsonResult.fromJSONObject(jsonObject);

        return result;
    }

    /**
     * Builds a manager-type tag whose description is the same as its title, then delegates to
     * add(TagAddDTO) for signing and sending.
     */
    public JsonResult add(String userId, String tagKey, String tagTitle) {
        TagAddDTO tagAddDTO = new TagAddDTO();
        tagAddDTO.setUserId(userId);
        //不可编辑管理员标签
        tagAddDTO.setSystem("0");
        tagAddDTO.setDescription(tagTitle);
        tagAddDTO.setTagKey(tagKey);
        tagAddDTO.setTagTitle(tagTitle);
        // The tag type is sent as the string form of TagTypeEnum.MANAGER's code.
        tagAddDTO.setTagType(TagTypeEnum.MANAGER.getCode().toString());

        return add(tagAddDTO);
    }

    /**
     * 删除标签分类
     */
    public JsonResult delete(TagIdDTO dto) {
        // As in add, the signature is built from the whole DTO, while only userId and id are sent.
        String sign = managerSignService.sign(dto);

        JSONObject jsonObject = tagFeignClient.delete(dto.getUserId(), dto.getId(), managerSignService.getAppId(), sign);

        JsonResult result = JsonResult.fromJSONObject(jsonObject);

        return result;
    }

    /**
     * 列出标签
     */
    public JsonResult<List<TagsVO>> list(String userId) {

        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        String sign = managerSignService.sign(signMap);

        // Fetches every tag visible to this user. findByTitle and findByKey filter the result of
        // this call locally.
        JSONObject jsonObject = tagFeignClient.selectList(userId, managerSignService.getAppId(), sign);

        JsonResult result = JsonResult.fromJSONObject(jsonObject);
        // A reply with no data is returned with its status and message and no list. The status and
        // message are copied from the remote reply.
        if (result.getData() == null) {
            return JsonResult.build(result.getStatus(), result.getMsg(), null);
        }
        // The data's string form is parsed as a TagsVO array, and the remote status and message
        // are kept.
        List<TagsVO> list = JSONObject.parseArray(result.getData().toString(), TagsVO.class);
        return  JsonResult.build(result.getStatus(),result.getMsg(),list);
    }
}
