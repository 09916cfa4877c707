package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.pagehelper.PageHelper;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.tdpaas.portal.core.dao.OsrvArrangeSectionDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvArrangeSection;
import com.lorrevo.tdpaas.portal.core.service.facade.OsrvArrangeSectionService;
import com.lorrevo.tdpaas.portal.core.service.vo.OsrvArrangeSectionVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 接口参数报文分区（sectionAbvId 为上级分区）服务实现
 */
@Service("osrvArrangeSectionServiceImpl")
public class OsrvArrangeSectionServiceImpl implements OsrvArrangeSectionService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(OsrvArrangeSectionServiceImpl.class);

    @Autowired
    private OsrvArrangeSectionDao osrvArrangeSectionDao;

    @Override
    public List<OsrvArrangeSectionVO> queryAllOwnerByPage(OsrvArrangeSectionVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<OsrvArrangeSectionVO> list = null;
        try {
            OsrvArrangeSection osrvArrangeSection = new OsrvArrangeSection();
            beanCopy(inVo, osrvArrangeSection);
            // 按非空属性过滤，按 page、size 分页
            PageHelper.startPage(inVo.getPage(), inVo.getSize());
            List<OsrvArrangeSection> rows = osrvArrangeSectionDao.selectList(new QueryWrapper<>(osrvArrangeSection));
            pageSet(rows, inVo);
            list = beansCopy(rows, OsrvArrangeSectionVO.class);
            list.forEach(row -> row.setTotal(inVo.getTotal()));
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    @Override
    public OsrvArrangeSectionVO queryByPk(OsrvArrangeSectionVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        try {
            OsrvArrangeSection rsl = osrvArrangeSectionDao.selectById(inVo.getSectionId());
            if (Objects.nonNull(rsl)) {
                return (OsrvArrangeSectionVO) beanCopy(rsl, new OsrvArrangeSectionVO());
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public int deleteByPk(OsrvArrangeSectionVO inVo) {
        logger.debug("当前删除数据条件为:" + inVo);
        int num = 0;
        try {
            num = osrvArrangeSectionDao.deleteById(inVo.getSectionId());
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(OsrvArrangeSectionVO inVo) {
        logger.debug("当前修改数据为:" + inVo);
        int num = 0;
        try {
            OsrvArrangeSection osrvArrangeSection = new OsrvArrangeSection();
            beanCopy(inVo, osrvArrangeSection);
            num = osrvArrangeSectionDao.updateById(osrvArrangeSection);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public int insertOsrvArrangeSection(OsrvArrangeSectionVO inVo) {
        logger.debug("当前新增数据为:" + inVo);
        int num = 0;
        try {
            OsrvArrangeSection osrvArrangeSection = new OsrvArrangeSection();
            beanCopy(inVo, osrvArrangeSection);
            num = osrvArrangeSectionDao.insert(osrvArrangeSection);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public List<OsrvArrangeSectionVO> queryAllOwner(OsrvArrangeSectionVO inVo) {
        logger.debug("当前查询参数信息为:" + inVo);
        List<OsrvArrangeSectionVO> list = null;
        try {
            OsrvArrangeSection osrvArrangeSection = new OsrvArrangeSection();
            beanCopy(inVo, osrvArrangeSection);
            list = beansCopy(osrvArrangeSectionDao.selectList(new QueryWrapper<>(osrvArrangeSection).orderByAsc("section_order")),
                    OsrvArrangeSectionVO.class);
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return list;
    }

    @Override
    public boolean saveSectionList(String appId, String srvModelId, List<OsrvArrangeSectionVO> sectionList) {
        logger.debug("保存服务" + srvModelId + "的参数分区:" + sectionList);
        // 未提交分区列表时不做修改
        if (sectionList == null) {
            return true;
        }
        try {
            List<String> keptIds = new ArrayList<>();
            for (OsrvArrangeSectionVO inVo : sectionList) {
                if (StringUtils.isBlank(inVo.getSectionId())) {
                    inVo.setSectionId(UUIDUtil.getUUID());
                }
                if (inVo.getSrvModelId() == null) {
                    inVo.setSrvModelId(srvModelId);
                }
                if (inVo.getAppId() == null) {
                    inVo.setAppId(appId);
                }
                OsrvArrangeSection osrvArrangeSection = new OsrvArrangeSection();
                beanCopy(inVo, osrvArrangeSection);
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
                    removed.notIn("section_id", keptIds);
                }
                osrvArrangeSectionDao.delete(removed);
            }
            return true;
        } catch (Exception e) {
            logger.error("保存数据发生异常!", e);
            return false;
        }
    }
}
