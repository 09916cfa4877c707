/*
 * Serves project share (authorization relation) records by translating ProjectShareInfoVO into
 * ProjectShareInfo for ProjectShareInfoDao and translating results back. Insert, delete and update
 * each copy the VO into a fresh domain object and return the DAO count, with -1 standing for a
 * caught exception. The key lookup returns a new VO or null. The five level queries pass the VO to
 * the DAO, apply pageSet to the domain list, then convert it with beansCopy. No state is held
 * besides the injected DAO and the logger.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.ProjectShareInfoDao;
import com.lorrevo.tdpaas.console.dms.service.domain.ProjectShareInfo;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectShareInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectShareInfoVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目授权关系表实现类
 */
@Service("projectShareInfoService")
public class ProjectShareInfoServiceImpl  implements ProjectShareInfoService, FrameworkService {

    /**
     * This class-wide logger records each call's input and result at debug level, and caught
     * exceptions with their stack trace at error level.
     */
    private static Logger logger = LoggerFactory.getLogger(ProjectShareInfoServiceImpl.class);

    /**
     * This is the only collaborator. Every persistence step goes through this Spring-injected DAO.
     */
    @Autowired
    private ProjectShareInfoDao projectShareInfoDao;
    
    /**
     * A null VO fails at the toString call before the try, so the exception propagates rather than
     * becoming -1.
     */
    @Override
    public int insertProjectShareInfo(ProjectShareInfoVO inProjectShareInfoVo) {
        logger.debug("当前新增数据为:" + inProjectShareInfoVo.toString());
        int num = 0 ;
        try{
                 ProjectShareInfo projectShareInfo = new ProjectShareInfo();
                 // beanCopy copies the VO's properties onto the new ProjectShareInfo, which is the
                 // type the DAO call accepts.
                 beanCopy(inProjectShareInfoVo, projectShareInfo);
                num = projectShareInfoDao.insertProjectShareInfo(projectShareInfo);
            }catch(Exception e){
                logger.error("新增数据发生异常!", e);
                // The -1 keeps an error distinguishable from a normal result of 0 affected rows.
                num = -1 ;
            }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * The log uses string concatenation rather than toString, so a null VO is not rejected here.
     * Any exception thrown later inside the try is turned into -1.
     */
    @Override
    public int deleteByPk(ProjectShareInfoVO inProjectShareInfoVo) {
        logger.debug("当前删除数据条件为:" + inProjectShareInfoVo);
        int num;
        try{
                 ProjectShareInfo projectShareInfo = new ProjectShareInfo();
                 beanCopy(inProjectShareInfoVo, projectShareInfo);
                // The returned number is the count of deleted rows, so 0 means the key matched
                // nothing.
                num = projectShareInfoDao.deleteByPk(projectShareInfo);
            }catch(Exception e){
                logger.error("删除数据发生异常!", e);
                num = -1 ;
            }
        logger.debug("根据条件:" + inProjectShareInfoVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * The toString call sits outside the try, so a null argument throws before any update is
     * attempted.
     */
    @Override
    public int updateByPk(ProjectShareInfoVO inProjectShareInfoVo) {
        logger.debug("当前修改数据为:" + inProjectShareInfoVo.toString());
        int num = 0 ;
        try{
                 ProjectShareInfo projectShareInfo = new ProjectShareInfo();
                 beanCopy(inProjectShareInfoVo,projectShareInfo);
                num = projectShareInfoDao.updateByPk(projectShareInfo);
            }catch(Exception e){
                logger.error("修改数据发生异常!", e);
                num = -1 ;
            }
        logger.debug("根据条件:" + inProjectShareInfoVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * Yields a freshly copied VO when the DAO finds a row. Otherwise it returns null, whether the
     * row is absent or an exception was caught.
     */
    @Override
    public ProjectShareInfoVO queryByPk(ProjectShareInfoVO inProjectShareInfoVo) {
        logger.debug("当前查询参数信息为:" + inProjectShareInfoVo);
        try{
                ProjectShareInfo queryProjectShareInfo = new ProjectShareInfo();
                beanCopy(inProjectShareInfoVo, queryProjectShareInfo);
                ProjectShareInfo queryRslProjectShareInfo = projectShareInfoDao.queryByPk(queryProjectShareInfo);
                if(Objects.nonNull(queryRslProjectShareInfo)){
                    // The new ProjectShareInfoVO is the copy target, and beanCopy's return value
                    // is cast back to that type.
                    ProjectShareInfoVO outProjectShareInfoVo = (ProjectShareInfoVO) beanCopy(queryRslProjectShareInfo, new ProjectShareInfoVO());
                    logger.debug("当前查询结果为:" + outProjectShareInfoVo.toString());
                    return outProjectShareInfoVo;
                }else{
                    logger.debug("当前查询结果为空!");
                }
            }catch(Exception e){
                logger.error("查询数据发生异常!", e);
            }
        return null;
    }
    
    /**
     * Only this level wraps the DAO call in the try, so a database exception, or a null list
     * hitting size(), results in a null list.
     */
    @Override
	public List<ProjectShareInfoVO> queryAllByLevelOne(ProjectShareInfoVO projectShareInfoVo) {
		logger.debug("查看当前用户对应的数据信息的参数信息为:");
		List<ProjectShareInfoVO> list = null;
		try{
			List<ProjectShareInfo> projectShareInfos = projectShareInfoDao.queryAllByLevelOneByPage(projectShareInfoVo);
			logger.debug("查看当前用户对应的数据信息的结果集数量为:" + projectShareInfos.size());
			// pageSet runs on the domain list returned by the DAO, paired with the query VO,
			// before beansCopy produces the ProjectShareInfoVO list.
			pageSet(projectShareInfos, projectShareInfoVo);
			list = beansCopy(projectShareInfos, ProjectShareInfoVO.class);
		}catch(Exception e){
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}

    /**
     * The DAO call and the size() log come before the try here, so database errors propagate; only
     * conversion failures return null.
     */
    @Override
	public List<ProjectShareInfoVO> queryAllByLevelTwo(ProjectShareInfoVO projectShareInfoVo) {
		logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:");
		List<ProjectShareInfo> projectShareInfos = projectShareInfoDao.queryAllByLevelTwoByPage(projectShareInfoVo);
		logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + projectShareInfos.size());
		List<ProjectShareInfoVO> list = null;
		try{
			pageSet(projectShareInfos, projectShareInfoVo);
			list = beansCopy(projectShareInfos, ProjectShareInfoVO.class);
		}catch(Exception e){
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}
    
    	/**
    	 * This follows level two exactly apart from the DAO query it calls.
    	 */
    	@Override
    	public List<ProjectShareInfoVO> queryAllByLevelThree(ProjectShareInfoVO projectShareInfoVo) {
		logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:");
		List<ProjectShareInfo> projectShareInfos = projectShareInfoDao.queryAllByLevelThreeByPage(projectShareInfoVo);
		logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + projectShareInfos.size());
		List<ProjectShareInfoVO> list = null;
		try{
			pageSet(projectShareInfos, projectShareInfoVo);
			list = beansCopy(projectShareInfos, ProjectShareInfoVO.class);
		}catch(Exception e){
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}
    
    	/**
    	 * Levels four and five follow the same flow with their own DAO queries, and their log text
    	 * labels them as reserved.
    	 */
    	@Override
    	public List<ProjectShareInfoVO> queryAllByLevelFour(ProjectShareInfoVO projectShareInfoVo) {
		logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
		List<ProjectShareInfo> projectShareInfos = projectShareInfoDao.queryAllByLevelFourByPage(projectShareInfoVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + projectShareInfos.size());
		List<ProjectShareInfoVO> list = null;
		try{
			pageSet(projectShareInfos, projectShareInfoVo);
			list = beansCopy(projectShareInfos, ProjectShareInfoVO.class);
		}catch(Exception e){
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}
    
    	@Override
    	public List<ProjectShareInfoVO> queryAllByLevelFive(ProjectShareInfoVO projectShareInfoVo) {
		logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
		List<ProjectShareInfo> projectShareInfos = projectShareInfoDao.queryAllByLevelFiveByPage(projectShareInfoVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + projectShareInfos.size());
		List<ProjectShareInfoVO> list = null;
		try{
			pageSet(projectShareInfos, projectShareInfoVo);
			list = beansCopy(projectShareInfos, ProjectShareInfoVO.class);
		}catch(Exception e){
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}
    
    
}
