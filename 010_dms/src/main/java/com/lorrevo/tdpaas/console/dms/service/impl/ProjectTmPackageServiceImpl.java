/*
 * Keeps a tree of data packages, each pointing to its parent through packageAbvId and holding an
 * orderValue among its siblings. Each write copies the incoming VO into a ProjectTmPackage entity
 * with beanCopy, calls ProjectTmPackageDao, and turns exceptions into -1 rather than throwing.
 * Each list query takes its entity list from the DAO, hands it with the request to pageSet, then
 * converts it to VOs with beansCopy. packageMerge builds on queryAll, updateByPk and deleteByPk,
 * plus ModelTableInfoService, inside one transaction that it marks for rollback when any of those
 * steps reports failure.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.ProjectTmPackageDao;
import com.lorrevo.tdpaas.console.dms.service.domain.ProjectTmPackage;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.facade.ProjectTmPackageService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmPackageVO;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Describe: 数据包操作
 */
@Service("projectTmPackageService")
public class ProjectTmPackageServiceImpl implements ProjectTmPackageService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(ProjectTmPackageServiceImpl.class);

    /**
     * Every package read and write in this class goes through this DAO.
     */
    @Autowired
    private ProjectTmPackageDao projectTmPackageDao;

    /**
     * Used only by packageMerge, to find the source package's table models and give them a new
     * package ID.
     */
    @Autowired
    private ModelTableInfoService modelTableInfoService;

    /**
     * Describe: 新增对象, 排序值取同级最大值加一
     *
     * @param inProjectTmPackageVo 请求参数
     * @return int 返回类型
     */
    @Override
    public int insertProjectTmPackage(ProjectTmPackageVO inProjectTmPackageVo) {
        // toString is called before the try block, so a null argument throws NullPointerException
        // to the caller instead of giving -1.
        logger.debug("当前新增数据为:" + inProjectTmPackageVo.toString());
        int num = 0;
        try {
            ProjectTmPackage projectTmPackage = new ProjectTmPackage();
            beanCopy(inProjectTmPackageVo, projectTmPackage);
            // The new package goes after its siblings: if those under the same parent hold 1, 2
            // and 5, the DAO returns 5 and the new row gets 6.
            int order = projectTmPackageDao.queryMaxOrderValue(inProjectTmPackageVo.getPackageAbvId());
            projectTmPackage.setOrderValue(order+1);
            // Returns the DAO's row count, so 0 means nothing was inserted, while -1 marks an
            // exception.
            num = projectTmPackageDao.insertProjectTmPackage(projectTmPackage);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * Describe: 根据主键删除对象
     *
     * @param inProjectTmPackageVo 请求参数
     * @return int 返回类型
     */
    @Override
    public int deleteByPk(ProjectTmPackageVO inProjectTmPackageVo) {
        logger.debug("当前删除数据条件为:" + inProjectTmPackageVo);
        int num = 0;
        try {
            ProjectTmPackage projectTmPackage = new ProjectTmPackage();
            beanCopy(inProjectTmPackageVo, projectTmPackage);
            // 0 means the DAO removed no row; -1 means the call threw.
            num = projectTmPackageDao.deleteByPk(projectTmPackage);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inProjectTmPackageVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * Describe: 根据主键更新对象
     *
     * @param inProjectTmPackageVo 请求参数
     * @return int 返回类型
     */
    @Override
    public int updateByPk(ProjectTmPackageVO inProjectTmPackageVo) {
        logger.debug("当前修改数据为:" + inProjectTmPackageVo.toString());
        int num = 0;
        try {
            ProjectTmPackage projectTmPackage = new ProjectTmPackage();
            beanCopy(inProjectTmPackageVo, projectTmPackage);
            // packageMerge counts a result below zero as a failure; 0 rows updated is not treated
            // as one.
            num = projectTmPackageDao.updateByPk(projectTmPackage);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inProjectTmPackageVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * Describe: 根据主键查询对象
     *
     * @param inProjectTmPackageVo 请求参数
     * @return ProjectTmPackageVO 返回类型
     */
    @Override
    public ProjectTmPackageVO queryByPk(ProjectTmPackageVO inProjectTmPackageVo) {
        logger.debug("当前查询参数信息为:" + inProjectTmPackageVo);
        try {
            ProjectTmPackage queryProjectTmPackage = new ProjectTmPackage();
            beanCopy(inProjectTmPackageVo, queryProjectTmPackage);
            ProjectTmPackage queryRslProjectTmPackage = projectTmPackageDao.queryByPk(queryProjectTmPackage);
            // A missing row and an exception both end in null, so callers cannot tell them apart.
            if (Objects.nonNull(queryRslProjectTmPackage)) {
                // The cast assumes beanCopy returns the target object it was handed.
                ProjectTmPackageVO outProjectTmPackageVo = (ProjectTmPackageVO) beanCopy(queryRslProjectTmPackage, new ProjectTmPackageVO());
                logger.debug("当前查询结果为:" + outProjectTmPackageVo.toString());
                return outProjectTmPackageVo;
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * Describe: 根据条件分页查询对象列表
     *
     * @param packageVo 请求参数
     * @return List<ProjectTmPackageVO> 返回类型
     */
    @Override
    public List<ProjectTmPackageVO> queryAllByLevelOne(ProjectTmPackageVO packageVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:");
        List<ProjectTmPackageVO> list = null;
        try {
            // The request VO goes to the DAO as is, without beanCopy to an entity.
            List<ProjectTmPackage> projectTmPackages = projectTmPackageDao.queryAllByLevelOneByPage(packageVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + projectTmPackages.size());
            // pageSet works on the raw entity list before the VOs are made.
            pageSet(projectTmPackages, packageVo);
            list = beansCopy(projectTmPackages, ProjectTmPackageVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        // Null on any exception, including a null DAO result, whose size() call throws inside the
        // try.
        return list;
    }

    /**
     * Describe: 根据条件查询对象列表
     *
     * @param packageVo 请求参数
     * @return List<ProjectTmPackageVO> 返回类型
     */
    @Override
    public List<ProjectTmPackageVO> queryAll(ProjectTmPackageVO packageVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:");
        List<ProjectTmPackageVO> list = null;
        try {
            // packageMerge calls this with only packageAbvId set, to list the direct children of a
            // package.
            List<ProjectTmPackage> projectTmPackages = projectTmPackageDao.queryAll(packageVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + projectTmPackages.size());
            pageSet(projectTmPackages, packageVo);
            list = beansCopy(projectTmPackages, ProjectTmPackageVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Describe: 根据条件分页查询对象列表
     *
     * @param packageVo 请求参数
     * @return List<ProjectTmPackageVO> 返回类型
     */
    @Override
    public List<ProjectTmPackageVO> queryAllByLevelTwo(ProjectTmPackageVO packageVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:");
        // Here the DAO call and size() sit outside the try, so their exceptions reach the caller
        // instead of giving null; only pageSet and beansCopy are guarded.
        List<ProjectTmPackage> projectTmPackages = projectTmPackageDao.queryAllByLevelTwoByPage(packageVo);
        logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + projectTmPackages.size());
        List<ProjectTmPackageVO> list = null;
        try {
            pageSet(projectTmPackages, packageVo);
            list = beansCopy(projectTmPackages, ProjectTmPackageVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Describe: 根据条件分页查询对象列表
     *
     * @param packageVo 请求参数
     * @return List<ProjectTmPackageVO> 返回类型
     */
    @Override
    public List<ProjectTmPackageVO> queryAllByLevelThree(ProjectTmPackageVO packageVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:");
        // Same layout as queryAllByLevelTwo: DAO exceptions propagate, conversion errors give
        // null.
        List<ProjectTmPackage> projectTmPackages = projectTmPackageDao.queryAllByLevelThreeByPage(packageVo);
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + projectTmPackages.size());
        List<ProjectTmPackageVO> list = null;
        try {
            pageSet(projectTmPackages, packageVo);
            list = beansCopy(projectTmPackages, ProjectTmPackageVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Describe: 根据条件分页查询对象列表
     *
     * @param packageVo 请求参数
     * @return List<ProjectTmPackageVO> 返回类型
     */
    @Override
    public List<ProjectTmPackageVO> queryAllByLevelFour(ProjectTmPackageVO packageVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
        // Same layout as queryAllByLevelTwo, calling the level-four DAO query.
        List<ProjectTmPackage> projectTmPackages = projectTmPackageDao.queryAllByLevelFourByPage(packageVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + projectTmPackages.size());
        List<ProjectTmPackageVO> list = null;
        try {
            pageSet(projectTmPackages, packageVo);
            list = beansCopy(projectTmPackages, ProjectTmPackageVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * Describe: 根据条件分页查询对象列表
     *
     * @param packageVo 请求参数
     * @return List<ProjectTmPackageVO> 返回类型
     */
    @Override
    public List<ProjectTmPackageVO> queryAllByLevelFive(ProjectTmPackageVO packageVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
        // Same layout as queryAllByLevelTwo, calling the level-five DAO query.
        List<ProjectTmPackage> projectTmPackages = projectTmPackageDao.queryAllByLevelFiveByPage(packageVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + projectTmPackages.size());
        List<ProjectTmPackageVO> list = null;
        try {
            pageSet(projectTmPackages, packageVo);
            list = beansCopy(projectTmPackages, ProjectTmPackageVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public boolean isHaveSubPackage(String packageId) {
        logger.debug("当前查询数据条件为:" + packageId);
        int num = 0;
        try {
            // The DAO count of packages under packageId decides the answer.
            num = projectTmPackageDao.countSubPackage(packageId);
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
            // An error sets -1, which makes the method return false, so a failed count reads the
            // same as no sub packages.
            num = -1;
        }
        logger.debug("根据条件:" + packageId + "查询的数据总数为" + num);
        return num > 0;
    }

    @Override
    public boolean isHaveTableModel(String packageId) {
        logger.debug("当前查询数据条件为:" + packageId);
        int num = 0;
        try {
            // The DAO count of table models under packageId decides the answer.
            num = projectTmPackageDao.countTableModel(packageId);
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
            // As in isHaveSubPackage, -1 gives false, so a failed count looks like an empty
            // package.
            num = -1;
        }
        logger.debug("根据条件:" + packageId + "查询的数据总数为" + num);
        return num > 0;
    }

    /**
     * 数据包合并
     * packageId代表原数据包, 其子包和表模型均归到新的数据包中
     * packageAbvId代表新的数据包, 将原数据包下的包和模型归并到新数据包名下
     */
    @Override
    @Transactional
    public int packageMerge(ProjectTmPackageVO projectTmPackageVo) {
        // Both IDs must be non-blank, or the method returns -1 and changes nothing. Only direct
        // children of the source package are moved. Deeper packages keep their own parent IDs, so
        // they follow their moved parent. A lookup, move or delete that fails undoes the merge and
        // gives -1; else the method returns 0.
        if (!StringUtils.isBlank(projectTmPackageVo.getPackageId())
                && !StringUtils.isBlank(projectTmPackageVo.getPackageAbvId())) {
            String srcPackageId = projectTmPackageVo.getPackageId();
            String targetPackageId = projectTmPackageVo.getPackageAbvId();
            // 找源包下的所有子包, 更新其父ID
            ProjectTmPackageVO srcPackageParam = new ProjectTmPackageVO();
            srcPackageParam.setPackageAbvId(srcPackageId);
            // Only packageAbvId is set, so this picks the direct children of the source package.
            // queryAll returns null on failure, which counts as a failed step.
            List<ProjectTmPackageVO> subPackageList = queryAll(srcPackageParam);
            // failed counts every step that went wrong; a null list from queryAll already counts
            // as 1.
            int failed = subPackageList == null ? 1 : 0;
            if (CollectionUtils.isNotEmpty(subPackageList)) {
                for (ProjectTmPackageVO sub : subPackageList) {
                    sub.setPackageAbvId(targetPackageId);
                    // With three children where one update returns -1, failed ends at 1 and the
                    // merge is rolled back.
                    failed += updateByPk(sub) < 0 ? 1 : 0;
                }
            }
            // 找源包下所有表模型, 更新其父ID
            ModelTableInfoVO tableParam = new ModelTableInfoVO();
            tableParam.setPackageId(srcPackageId);
            // Size is set to Integer.MAX_VALUE so that, if it limits the page, all table models of
            // the source come back in one call.
            tableParam.setSize(Integer.MAX_VALUE);
            List<ModelTableInfoVO> tableList = modelTableInfoService.queryAllByLevelOne(tableParam);
            // queryAllByLevelOne in the table service may return null on error; that counts as one
            // failure here.
            failed += tableList == null ? 1 : 0;
            if (CollectionUtils.isNotEmpty(tableList)) {
                for (ModelTableInfoVO table : tableList) {
                    table.setPackageId(targetPackageId);
                    // Each table model update below zero adds one failure, the same rule as for
                    // sub packages.
                    failed += modelTableInfoService.updateByPk(table) < 0 ? 1 : 0;
                }
            }
            // 最后删除源包
            ProjectTmPackageVO deleteSrc = new ProjectTmPackageVO();
            deleteSrc.setPackageId(srcPackageId);
            // With || the delete runs only when failed is 0, so the source package is never
            // removed after an earlier step failed.
            if (failed > 0 || deleteByPk(deleteSrc) < 0) {
                // The called methods catch their own exceptions and return -1, so no exception
                // reaches the @Transactional proxy; marking rollback-only here is what undoes the
                // moves already written. currentTransactionStatus throws NoTransactionException if
                // no transaction is active, which holds when this method is called directly rather
                // than through the Spring proxy.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return -1;
            }
            // 0 means every child and table model was moved and the source package was deleted.
            return 0;
        }
        return -1;
    }

}
