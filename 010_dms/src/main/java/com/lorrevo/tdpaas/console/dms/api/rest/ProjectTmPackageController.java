/*
 * Serves /api/project/tm/package endpoints for a tree of packages, where each row points to its
 * parent through packageAbvId and carries a packageLocation path. Insert and update first load the
 * parent package and rebuild the location as the parent's location plus the package name and a
 * slash. They also stamp the creator or modifier id from getUserInfo and the current time from
 * CurrentDateUtil. The check endpoint decides whether a package may be deleted, refusing the
 * project root and any package that still has sub-packages or table models; the delete endpoint
 * itself runs no such check. The remaining endpoints pass straight through to
 * ProjectTmPackageService.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmPackageService;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmPackageVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api")
public class ProjectTmPackageController extends AbstractController {

    @Autowired
    @Qualifier("projectTmPackageService")
    private ProjectTmPackageService projectTmPackageService;

    @PostMapping(value = "/project/tm/package")
    @ResponseBody
    public ResponseData<Integer> insertProjectTmPackage(@RequestBody ProjectTmPackageVO inProjectTmPackageVo ){
        // The parent is looked up by the request's packageAbvId, and that id must resolve to a
        // stored package because its location is read directly below.
        ProjectTmPackageVO inVo = new ProjectTmPackageVO();
        inVo.setPackageId(inProjectTmPackageVo.getPackageAbvId());
        ProjectTmPackageVO abvPackage = projectTmPackageService.queryByPk(inVo);
        // The key is generated on the server with KeyUtil.createUUIDKey, so any packageId sent in
        // the request body is replaced.
        inProjectTmPackageVo.setPackageId(KeyUtil.createUUIDKey());
        inProjectTmPackageVo.setCreateUser(getUserInfo().getUserId());
        inProjectTmPackageVo.setCreateTime(CurrentDateUtil.getTodayDateEx2());
        // The location is the parent path plus this name plus a trailing slash. For a parent at
        // "/p/a/" and the name "b", the result is "/p/a/b/", which ends in a slash for its own
        // children to extend.
        inProjectTmPackageVo.setPackageLocation(abvPackage.getPackageLocation()+inProjectTmPackageVo.getPackageName()+"/");
        int outputVo = projectTmPackageService.insertProjectTmPackage(inProjectTmPackageVo);
         return getResponseData(outputVo);
    }

    @DeleteMapping(value = "/project/tm/package")
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody ProjectTmPackageVO inProjectTmPackageVo ){
        int outputVo = projectTmPackageService.deleteByPk(inProjectTmPackageVo);
        return getResponseData(outputVo);
    }

    @PutMapping(value = "/project/tm/package")
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody ProjectTmPackageVO inProjectTmPackageVo ){
        /**
         * 先查出上级包的Location，然后拼接上当前包名称，赋值为inProjectTmPackageVo的Location
         */
        ProjectTmPackageVO inVo = new ProjectTmPackageVO();
        inVo.setPackageId(inProjectTmPackageVo.getPackageAbvId());
        ProjectTmPackageVO abvPackage = projectTmPackageService.queryByPk(inVo);
        /**
         * 设置修改人用户号、修改时间
         */
        inProjectTmPackageVo.setLastModifyUser(getUserInfo().getUserId());
        inProjectTmPackageVo.setLastModifyTime(CurrentDateUtil.getTodayDateEx2());
        // The location is recomputed from the parent on every update, so a renamed or re-parented
        // package gets a fresh path. Locations already stored on its child packages are not
        // touched here.
        inProjectTmPackageVo.setPackageLocation(abvPackage.getPackageLocation()+inProjectTmPackageVo.getPackageName()+"/");
        int outputVo = projectTmPackageService.updateByPk(inProjectTmPackageVo);
        return getResponseData(outputVo);
    }

    @PostMapping(value = "/project/tm/package/merge")
    @ResponseBody
    public ResponseData<Integer> packageMerge(@RequestBody ProjectTmPackageVO inProjectTmPackageVo ){
        // User info is set on the VO before the merge so that the service receives it together
        // with the request data.
        setUserInfoToVO(inProjectTmPackageVo);
        int outputVo = projectTmPackageService.packageMerge(inProjectTmPackageVo);
        return getResponseData(outputVo);
    }


    @GetMapping(value = "/project/tm/package/{packageId}")
    @ResponseBody
    public ResponseData<ProjectTmPackageVO> queryByPk(@PathVariable("packageId") String packageId ){
        ProjectTmPackageVO inVo = new ProjectTmPackageVO();
        inVo.setPackageId(packageId);
        ProjectTmPackageVO outputVo = projectTmPackageService.queryByPk(inVo);
        return getResponseData(outputVo);
    }


    /**
     * 删除目录前的逻辑检查
     */
    @GetMapping(value = "/project/tm/package/check/{packageId}")
    @ResponseBody
    public ResponseData<String> checkByPk(@PathVariable("packageId") String packageId ){
        ResponseData rsp = new ResponseData();
        ProjectTmPackageVO inVo = new ProjectTmPackageVO();
        inVo.setPackageId(packageId);
        // Precondition: packageId must name a stored package, because packageVo and its
        // packageAbvId are dereferenced directly.
        ProjectTmPackageVO packageVo = projectTmPackageService.queryByPk(inVo);
        //1.查看是否是表模型根目录，是根目录不可删除
        if(packageVo.getPackageAbvId().equals(packageVo.getProjectId())){
            // rsp is a raw ResponseData built here, so the failure is reported through fail and
            // returned directly instead of through getResponseData.
            rsp.fail("当前目录为表模型根目录,不可删除!");
            return rsp;
        }
        /**2.查看当前目录下是否有子目录和表模型，有则不可删除，
         * 提示：需要先删除目录下的子目录及表模型后方可删除当前目录
         */
        if(projectTmPackageService.isHaveSubPackage(packageVo.getPackageId()) ||
                projectTmPackageService.isHaveTableModel(packageVo.getPackageId())){
            rsp.fail("需要先删除目录下的子目录及表模型后方可删除当前目录!");
            return rsp;
        }
        // Reaching this point means neither rule blocked deletion. The message only signals that
        // the check passed and deletes nothing.
        return getResponseData("可以删除!");
    }

    @RequestMapping(value = "/project/tm/packages", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<ProjectTmPackageVO>> queryProjectTmPackageAll(ProjectTmPackageVO vo){
        List<ProjectTmPackageVO> outputVo = null;
        setUserInfoToVO(vo);
        outputVo = projectTmPackageService.queryAllByLevelOne(vo);
        return getResponseData(outputVo);
    }
}
