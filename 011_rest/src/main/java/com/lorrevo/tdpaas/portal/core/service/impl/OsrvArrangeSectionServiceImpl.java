/*
 * Spring service for the sections of an interface's parameter message, where each section can name
 * a parent section. Besides the inherited CRUD, it offers a paged query, an unpaged query sorted
 * by section_order, and saveSectionList. saveSectionList makes the stored sections of one service
 * model match a submitted list. It upserts each entry, then deletes the service's rows that were
 * not submitted.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.tdpaas.portal.core.dao.OsrvArrangeSectionDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvArrangeSection;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeSectionService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeSectionVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 接口参数报文分区（sectionAbvId 为上级分区）服务实现
 */
@Service("osrvArrangeSectionServiceImpl")
public class OsrvArrangeSectionServiceImpl extends AbstractSrvCrudService<OsrvArrangeSection, OsrvArrangeSectionVO> implements OsrvArrangeSectionService {

    private final OsrvArrangeSectionDao osrvArrangeSectionDao;

    public OsrvArrangeSectionServiceImpl(OsrvArrangeSectionDao dao) {
        super(dao, OsrvArrangeSection.class, OsrvArrangeSectionVO.class);
        this.osrvArrangeSectionDao = dao;
    }

    @Override
    public List<OsrvArrangeSectionVO> queryAllOwnerByPage(OsrvArrangeSectionVO inVo) {
        // Paged by inVo.page and inVo.size and filtered on its non-null properties; it returns
        // null on failure.
        return queryPage(inVo, query(inVo));
    }

    @Override
    public int insertOsrvArrangeSection(OsrvArrangeSectionVO inVo) {
        return insert(inVo);
    }

    @Override
    public List<OsrvArrangeSectionVO> queryAllOwner(OsrvArrangeSectionVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<OsrvArrangeSectionVO> list = null;
        try {
            OsrvArrangeSection osrvArrangeSection = new OsrvArrangeSection();
            beanCopy(inVo, osrvArrangeSection);
            // Unpaged and sorted ascending by section_order; it returns null if the query throws.
            list = beansCopy(osrvArrangeSectionDao.selectList(new QueryWrapper<>(osrvArrangeSection).orderByAsc("section_order")),
                    OsrvArrangeSectionVO.class);
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    /**
     * Example: stored sections A, B and C, with A and a new entry submitted. A is updated, the new
     * entry is inserted under a generated id, and B and C are deleted. The method returns false on
     * any exception.
     */
    @Override
    public boolean saveSectionList(String appId, String srvModelId, List<OsrvArrangeSectionVO> sectionList) {
        logger.debug("保存服务" + srvModelId + "的参数分区:" + sectionList);
        // 未提交分区列表时不做修改
        if (sectionList == null) {
            // A null list means nothing was submitted, unlike an empty list, which removes every
            // section of the service.
            return true;
        }
        try {
            List<String> keptIds = new ArrayList<>();
            for (OsrvArrangeSectionVO inVo : sectionList) {
                if (StringUtils.isBlank(inVo.getSectionId())) {
                    // The caller's VO is changed in place, so the generated id is visible to the
                    // caller after the save.
                    inVo.setSectionId(UUIDUtil.getUUID());
                }
                // Only null values are filled from the parameters; a blank but non-null srvModelId
                // or appId is kept as is.
                if (inVo.getSrvModelId() == null) {
                    inVo.setSrvModelId(srvModelId);
                }
                if (inVo.getAppId() == null) {
                    inVo.setAppId(appId);
                }
                OsrvArrangeSection osrvArrangeSection = new OsrvArrangeSection();
                beanCopy(inVo, osrvArrangeSection);
                // Existence by id decides between insert and update, so a submitted id that is
                // absent from the table is inserted under that id.
                if (osrvArrangeSectionDao.selectById(inVo.getSectionId()) == null) {
                    osrvArrangeSectionDao.insert(osrvArrangeSection);
                } else {
                    osrvArrangeSectionDao.updateById(osrvArrangeSection);
                }
                keptIds.add(inVo.getSectionId());
            }
            // 删除服务下未提交的分区
            if (StringUtils.isNotBlank(srvModelId)) {
                QueryWrapper<OsrvArrangeSection> removed = new QueryWrapper<OsrvArrangeSection>().eq("srv_model_id", srvModelId);
                if (!keptIds.isEmpty()) {
                    // Without kept ids the condition stays on srv_model_id alone, so an empty list
                    // deletes all of the service's sections.
                    removed.notIn("section_id", keptIds);
                }
                // Skipped when srvModelId is blank, because the condition would otherwise not be
                // limited to one service.
                osrvArrangeSectionDao.delete(removed);
            }
            return true;
        } catch (Exception e) {
            logger.error("保存数据发生异常!", e);
            return false;
        }
    }
}
