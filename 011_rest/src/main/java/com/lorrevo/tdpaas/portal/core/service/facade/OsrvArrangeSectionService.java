/*
 * Facade for a service's message sections: plain CRUD on one section, a paged list, and
 * saveSectionList, which syncs the stored set of a service with the submitted list.
 */
package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeSectionVO;

import java.util.List;

/**
 * 接口参数报文分区（osrv_arrange_section）服务
 */
public interface OsrvArrangeSectionService {

    /**
     * 按非空属性查询（分页：page、size）
     */
    List<OsrvArrangeSectionVO> queryAllOwner(OsrvArrangeSectionVO vo);

    OsrvArrangeSectionVO queryByPk(OsrvArrangeSectionVO vo);

    int deleteByPk(OsrvArrangeSectionVO vo);

    /**
     * 只修改非空属性
     */
    int updateByPk(OsrvArrangeSectionVO vo);

    int insertOsrvArrangeSection(OsrvArrangeSectionVO vo);

    /**
     * 分页查询
     */
    List<OsrvArrangeSectionVO> queryAllOwnerByPage(OsrvArrangeSectionVO vo);

    /**
     * 保存服务的全部分区：新增或修改所给的分区，删除服务下未提交的分区
     */
    boolean saveSectionList(String appId, String srvModelId, List<OsrvArrangeSectionVO> sectionList);
}
