/*
 * Serves admin endpoints that create, edit, delete, show and page through groups of heads, with
 * create and list scoped to the store taken from the request. Single groups are created, edited,
 * deleted and read through HeadGroupService, while the list reads the group DAO directly and
 * counts each group's heads with a separate query. After a change, every customer of each affected
 * head gets its member info cache refreshed through HeadFeignClient. refreshCache is called
 * through the lazily injected self proxy so that @Async takes effect and the HTTP response does
 * not wait for those remote calls.
 */
package com.teldenor.manager.controller.community.member;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.feginclient.members.HeadFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.GetByMemberIdDTO;
import com.teldenor.common.biz.pojo.request.manager.member.HeadGroupAddDTO;
import com.teldenor.common.biz.pojo.request.manager.member.HeadGroupEditDTO;
import com.teldenor.common.biz.pojo.request.manager.member.HeadGroupQueryDTO;
import com.teldenor.common.biz.pojo.response.members.HeadGroupListVO;
import com.teldenor.common.biz.pojo.response.members.HeadSlimVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberBaseVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadGroupVO;
import com.teldenor.manager.biz.community.members.HeadGroupService;
import com.teldenor.manager.biz.community.members.MemberBatchQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.member.dao.UserMemberCustomerDao;
import com.teldenor.manager.persistence.member.dao.UserMemberHeadGroupDao;
import com.teldenor.manager.persistence.member.po.UserMemberCustomer;
import com.teldenor.manager.persistence.member.po.UserMemberHead;
import com.teldenor.manager.persistence.member.po.UserMemberHeadGroup;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 团长 - 分组
 */
@Api(value = "团长-分组", tags = {"团长-分组"})
@RestController
@RequestMapping("/manager/community/member/headGroup")
public class HeadGroupController  extends BaseController {

    @Autowired
    private HeadGroupService headGroupService;
    @Autowired
    private UserMemberHeadGroupDao userMemberHeadGroupDao;
    @Autowired
    private HeadFeignClient headFeignClient;
    @Autowired
    private UserMemberCustomerDao userMemberCustomerDao;
    @Autowired
    private MemberBatchQueryService memberBatchQueryService;
    // Proxy to this same bean. Calling refreshCache on it rather than on this lets Spring apply
    // @Async, because a self-call skips the proxy. @Lazy defers resolving the proxy so the bean
    // can depend on itself.
    @Autowired
    @Lazy
    private HeadGroupController self;


    // Runs on Spring's async executor, so an exception from the DAO or the remote calls is not
    // seen by the endpoint that triggered it. Each head's member id finds the customers bound to
    // that head, and one refresh request is sent per customer. For example, 3 heads with 10
    // customers each make 30 remote calls.
    @Async
    public void refreshCache(Set<UserMemberHead> heads) {
        for (UserMemberHead head : heads) {
            List<UserMemberCustomer> customerList  = userMemberCustomerDao.findByHeadId(head.getMemberId());
            if (customerList != null && customerList.size() > 0) {
                for (UserMemberCustomer cus : customerList) {
                    headFeignClient.refreshMemberInfoCache(GetByMemberIdDTO.getInstance(cus.getMemberId()));
                }
            }
        }
    }

    /**
     * 新增团长分组
     *
     * @return JsonResult
     */
    @ApiOperation(value = "新增团长分组", notes = "新增团长分组")
    @PostMapping("/addGroup")
    public JsonResult add(@RequestBody HeadGroupAddDTO dto, HttpServletRequest request) {
        Long storeId = getStoreId(request);
        UserMemberHeadGroup userMemberHeadGroup = headGroupService.addGroup(storeId, dto.getName(), dto.getDescription(), dto.getMemberIds());
        // Refreshes only when the saved group has at least one head, since an empty group has no
        // customers to update.
        if (userMemberHeadGroup != null && userMemberHeadGroup.getMembers() != null && userMemberHeadGroup.getMembers().size() > 0) {
            self.refreshCache(userMemberHeadGroup.getMembers());
        }
        return JsonResult.ok();
    }

    /**
     * 修改团长分组
     * @return JsonResult
     */
    @ApiOperation(value = "修改团长分组", notes = "修改团长分组")
    @PostMapping("/editGroup")
    public JsonResult edit(@RequestBody HeadGroupEditDTO dto, HttpServletRequest request) {
        // The group's heads are read before the edit so that heads removed by it are still
        // refreshed. Heads from both the old and the new membership go into one set, so a head
        // dropped from the group and a head newly added both have their customers' caches
        // refreshed.
        UserMemberHeadGroup oldGroup = headGroupService.getGroup(dto.getId());
        Set<UserMemberHead> members = new HashSet<>();
        if (oldGroup != null && oldGroup.getMembers() != null && oldGroup.getMembers().size() > 0) {
            members.addAll(oldGroup.getMembers());
        }
        UserMemberHeadGroup userMemberHeadGroup = headGroupService.editGroup(dto.getId(), dto.getName(), dto.getDescription(), dto.getMemberIds());
        if (userMemberHeadGroup != null && userMemberHeadGroup.getMembers() != null && userMemberHeadGroup.getMembers().size() > 0) {
            members.addAll(userMemberHeadGroup.getMembers());
        }
        // Called even when the set is empty, in which case the async loop does nothing.
        self.refreshCache(members);
        return JsonResult.ok();
    }

    /**
     * 删除团长分组
     *
     * @return JsonResult
     */
    @ApiOperation(value = "删除团长分组", notes = "删除团长分组")
    @PostMapping("/delGroup")
    public JsonResult del(@RequestBody GetByIdDTO dto, HttpServletRequest request) {
        UserMemberHeadGroup userMemberHeadGroup = headGroupService.getGroup(dto.getId());
        // The heads are captured before the delete so the refresh still knows whose customers were
        // affected once the group is gone.
        Set<UserMemberHead> members = null;
        if (userMemberHeadGroup != null && userMemberHeadGroup.getMembers() != null && userMemberHeadGroup.getMembers().size() > 0) {
            members = userMemberHeadGroup.getMembers();
        }
        boolean isSuccess = headGroupService.delGroup(dto.getId());
        // Caches are refreshed only after a successful delete. A failed delete returns the generic
        // error code and message.
        if(isSuccess){
            if (members != null) {
                self.refreshCache(members);
            }
            return JsonResult.ok();
        }
        return JsonResult.build(CodeEnums.ERROR.getCode(), CodeEnums.ERROR.getMsg());
    }

    /**
     * 分组信息
     *
     * @return JsonResult
     */
    @ApiOperation(value = "分组信息", notes = "分组信息")
    @PostMapping("/get")
    public JsonResult<UserMemberHeadGroupVO> get(@RequestBody GetByIdDTO dto, HttpServletRequest request) {
        UserMemberHeadGroup userMemberHeadGroup = headGroupService.getGroup(dto.getId());
        // An unknown id returns the generic error rather than an empty group.
        if (userMemberHeadGroup == null) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), CodeEnums.ERROR.getMsg());
        }
        UserMemberHeadGroupVO vo=new UserMemberHeadGroupVO();
        vo.setId(userMemberHeadGroup.getId());
        vo.setDescription(userMemberHeadGroup.getDescription());
        vo.setName(userMemberHeadGroup.getName());

        //查询团长基础信息
        List<String> memberIds = userMemberHeadGroup.getMembers().stream().map(UserMemberHead::getMemberId).collect(Collectors.toList());
        // A group with no heads would pass an empty list, so a placeholder id keeps the batch
        // lookup's input non-empty. The head list below is built from the group's actual members,
        // so the placeholder never appears in the response.
        if(memberIds.isEmpty()){
            memberIds.add("-1");
        }
        Map<String, UserMemberBaseVO> baseMap = memberBatchQueryService.getBase(memberIds);

        // Each head's mobile comes from the batch base-info map keyed by member id. The other
        // fields come from the head entity itself.
        List<HeadSlimVO> headList = userMemberHeadGroup.getMembers().stream()
                .map(s->{return new HeadSlimVO(s.getId().toString(),s.getMemberId(),s.getHeadNum(),s.getRealName(),baseMap.get(s.getMemberId()).getMobile(),s.getCommunity());}).collect(Collectors.toList());
        //分组团长信息
        vo.setHeads(headList);
        return JsonResult.ok(vo);
    }

    /**
     * 团长分组列表
     *
     * @return JsonResult
     */
    @ApiOperation(value = "团长分组列表", notes = "团长分组列表")
    @PostMapping("/list")
    public JsonResult<PageModel<HeadGroupListVO>> list(@RequestBody HeadGroupQueryDTO dto, HttpServletRequest request) {
        Long storeId = getStoreId(request);
        // The store id from the request overwrites whatever the client sent, so a caller only
        // pages through groups of its own store.
        dto.setStoreId(storeId);
        PageModel<UserMemberHeadGroup> pages = userMemberHeadGroupDao.queryPage(dto);
        PageModel<HeadGroupListVO> returnPages = new PageModel<>();
        // Copies the paging metadata from the entity page. Its list is replaced below with the
        // converted view objects.
        BeanUtils.copyProperties(pages, returnPages);
        List<HeadGroupListVO> voList = new ArrayList<>();

        pages.getList().forEach(s->{
            HeadGroupListVO vo = new HeadGroupListVO();
            vo.setId(s.getId());
            vo.setDescription(s.getDescription());
            vo.setGroupTime(s.getUpdateDate());
            vo.setName(s.getName());
            // Runs one count query per group on the page, so a page of 20 groups issues 20 extra
            // queries.
            vo.setMemberCount(userMemberHeadGroupDao.getHeadCountByGroupId(s.getId()));
            voList.add(vo);
        });

        returnPages.setList(voList);
        return JsonResult.ok(returnPages);
    }

}
