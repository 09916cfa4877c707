/*
 * Exposes REST endpoints under /api for project sharing records, as a thin layer over
 * ProjectShareInfoService. Insert, update and delete forward the JSON body unchanged, with no user
 * or time stamping here. The lookup binds its key fields from query parameters. Only the list
 * query adds session user data before calling the service.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectShareInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectShareInfoVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 项目共享信息表Controller层
 */

@RestController
@RequestMapping("/api")
public class ProjectShareInfoController extends AbstractController {

	@Autowired
	@Qualifier("projectShareInfoService")
	private ProjectShareInfoService projectShareInfoService;

	/**
	* 项目共享信息插入
	*/
	@PostMapping("/project/share/info" )
	@ResponseBody
	public ResponseData<Integer> insertProjectShareInfo(@RequestBody ProjectShareInfoVO inProjectShareInfoVo) {
		// No audit fields are set here, so the body reaches the service exactly as received.
		int outputVo = projectShareInfoService.insertProjectShareInfo(inProjectShareInfoVo);
		return getResponseData(outputVo);
	}

	/**
	* 项目共享信息删除
	*/
	@DeleteMapping("/project/share/info")
	@ResponseBody
	public ResponseData<Integer> deleteByPk(@RequestBody ProjectShareInfoVO inProjectShareInfoVo) {
		// Delete criteria come entirely from the body.
		int outputVo = projectShareInfoService.deleteByPk(inProjectShareInfoVo);
		return getResponseData(outputVo);
	}

	/**
	* 项目共享信息修改
	*/
	@PutMapping("/project/share/info")
	@ResponseBody
	public ResponseData<Integer> updateByPk(@RequestBody ProjectShareInfoVO inProjectShareInfoVo) {
		// Unlike the other record controllers, updates here are not stamped with a modifier or
		// time.
		int outputVo = projectShareInfoService.updateByPk(inProjectShareInfoVo);
		return getResponseData(outputVo);
	}

	/**
	* 项目共享信息查询
	*/
	@GetMapping("/project/share/info")
	@ResponseBody
	public ResponseData<ProjectShareInfoVO> queryByPk(ProjectShareInfoVO inVo) {
		// A GET without @RequestBody binds the VO from query parameters, so the key arrives as
		// name=value pairs rather than as a path segment.
		ProjectShareInfoVO outputVo = projectShareInfoService.queryByPk(inVo);
		return getResponseData(outputVo);
	}

	/**
	 * 查询所有一级
	 */
	@RequestMapping(value = "/project/share/infos", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData<List<ProjectShareInfoVO>> queryProjectShareInfoAll(ProjectShareInfoVO vo) {
		List<ProjectShareInfoVO> outputVo = null;
		//从当前会话中，获取用户详细信息，保存到vo中
		setUserInfoToVO(vo);
		// Session user data is merged into the parameter-bound VO before the level-one query.
		outputVo = projectShareInfoService.queryAllByLevelOne(vo);
		return getResponseData(outputVo);
	}

}
