/*
 * Template queries built on the generic CRUD base, which receives the mapper and the entity and VO
 * classes. queryByPk is inherited from that base; only the paged listing is written here.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.lorrevo.tdpaas.portal.core.dao.PaasTemplateInfoDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.PaasTemplateInfo;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasTemplateInfoService;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasTemplateInfoVO;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 应用模板服务实现
 */
@Service("paasTemplateInfoService")
public class PaasTemplateInfoServiceImpl extends AbstractSrvCrudService<PaasTemplateInfo, PaasTemplateInfoVO> implements PaasTemplateInfoService {

    public PaasTemplateInfoServiceImpl(PaasTemplateInfoDao dao) {
        super(dao, PaasTemplateInfo.class, PaasTemplateInfoVO.class);
    }

    @Override
    public List<PaasTemplateInfoVO> queryAllByLevelOne(PaasTemplateInfoVO vo) {
        // Sorting by the key gives pages a fixed order, so consecutive pages neither repeat nor
        // skip templates.
        return queryPage(vo, query(vo).orderByAsc("app_template_id"));
    }
}
