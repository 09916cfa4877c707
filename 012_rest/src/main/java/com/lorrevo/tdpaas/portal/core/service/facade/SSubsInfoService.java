package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.sdk.beans.core.vo.EasyUITreeData;
import com.lorrevo.tdpaas.portal.core.service.vo.SSubsInfoVO;

import java.util.List;

/**
 * 子系统信息表(S_SUBS_INFO)服务接口
 */
public interface SSubsInfoService {

    int insertSSubsInfo(SSubsInfoVO inSSubsInfoVo);

    int deleteByPk(SSubsInfoVO inSSubsInfoVo);

    /** writes only the non-null properties */
    int updateByPk(SSubsInfoVO inSSubsInfoVo);

    SSubsInfoVO queryByPk(SSubsInfoVO inSSubsInfoVo);

    /** paged; the non-null properties are filters */
    List<SSubsInfoVO> queryAllOwner(SSubsInfoVO inSSubsInfoVo);

    /** paged; subsCode and subsName matched in part */
    List<SSubsInfoVO> queryAllByCondition(SSubsInfoVO inSSubsInfoVo);

    /**
     * The navigation of a subsystem: its apps (only appId, of appType, when given), each with its
     * service packages and their services and the table models of projectId; with onlyTable the
     * table models alone.
     */
    List<Object> queryAppsTreeNav(String subsCode, String projectId, String appId, boolean onlyTable, String appType);

    /** the subsystems (only sysCode when given) with their component apps (of appType when given) */
    List<EasyUITreeData> queryTComponentIndex(String sysCode, String appType);

    /** every subsystem but subsCode */
    List<EasyUITreeData> querySubsTreeExcludeSelf(String subsCode);

    /** the subsystems that have apps of appType (any app when absent), with those apps */
    List<EasyUITreeData> querySubsTreeForMarket(String appType);

    /** the subsystem subsCode with its apps */
    List<EasyUITreeData> querySubsAppsTree(String subsCode);
}
