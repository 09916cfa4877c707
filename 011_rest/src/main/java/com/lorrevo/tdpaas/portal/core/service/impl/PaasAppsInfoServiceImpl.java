/*
 * Serves the app records of paas_apps_info through the generic CRUD base. Queries build
 * MyBatis-Plus wrappers from a VO, either as an entity probe of its non-null properties or with
 * partial matches on code and name, and pass them to the base's paged or unpaged query. Component
 * lookups narrow app_type to a fixed list of component types. The market pop-up also hides apps of
 * the given system and apps already referenced from it. Deletes and updates by condition refuse
 * blank keys and turn exceptions into -1. It also seeds an app's default service packages, one per
 * package type the app lacks.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.lorrevo.sdk.beans.core.util.TimeUtil;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.tdpaas.common.enums.AppType;
import com.lorrevo.tdpaas.common.enums.SrvPackageType;
import com.lorrevo.tdpaas.portal.core.dao.PaasAppsInfoDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.PaasAppsInfo;
import com.lorrevo.tdpaas.portal.core.service.facade.PaasAppsInfoService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelPackageService;
import com.lorrevo.tdpaas.portal.core.service.vo.PaasAppsInfoVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelPackageVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 应用信息服务实现
 */
@Service("paasAppsInfoServiceImpl")
public class PaasAppsInfoServiceImpl extends AbstractSrvCrudService<PaasAppsInfo, PaasAppsInfoVO> implements PaasAppsInfoService {

    public PaasAppsInfoServiceImpl(PaasAppsInfoDao dao) {
        super(dao, PaasAppsInfo.class, PaasAppsInfoVO.class);
    }

    @Override
    public List<PaasAppsInfoVO> queryAllOwner(PaasAppsInfoVO vo) {
        // Paged, and ordered by system code, then app order, then app code, so the apps of one
        // system stay together.
        return queryPage(vo, query(vo).orderByAsc("sys_code", "app_order", "app_code"));
    }

    // ---------------------------------------------------------------- the solution console (012)

    /** the app types that are components */
    private static final List<String> COMPONENT_TYPES = Arrays.asList(AppType.A01.getCode(), AppType.A02.getCode(),
            AppType.A03.getCode(), AppType.A05.getCode(), AppType.A09.getCode());

    /**
     * Field-injected, so it is still unset while the constructor runs; only generateIsrvRspInfo
     * uses it.
     */
    @Autowired
    @Qualifier("srvModelPackageServiceImpl")
    private SrvModelPackageService srvModelPackageService;

    @Override
    public int insertPaasAppsInfo(PaasAppsInfoVO vo) {
        // A caller-supplied appId is kept. Only a blank one (null, empty or whitespace) gets a
        // fresh UUID, which is written back into vo so the caller can read the new key.
        if (StringUtils.isBlank(vo.getAppId())) {
            vo.setAppId(UUIDUtil.getUUID());
        }
        return insert(vo);
    }

    @Override
    public int deleteByCond(PaasAppsInfoVO vo) {
        logger.debug("当前删除数据条件为:" + vo);
        // When none of the three keys is set, nothing is deleted and 0 is returned, rather than
        // running a delete with no key condition.
        if (StringUtils.isAllBlank(vo.getAppId(), vo.getProjectId(), vo.getSysCode())) {
            return 0;
        }
        // Only these three properties go into the probe, each non-null one as an equality. For
        // example, appId null, projectId p1 and sysCode s1 deletes the apps of p1 within s1.
        PaasAppsInfo probe = new PaasAppsInfo();
        probe.setAppId(vo.getAppId());
        probe.setProjectId(vo.getProjectId());
        probe.setSysCode(vo.getSysCode());
        try {
            return dao.delete(new QueryWrapper<>(probe));
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            // -1 marks a failure, which keeps it apart from 0 for no matching row.
            return -1;
        }
    }

    @Override
    public int updateByProjectId(PaasAppsInfoVO vo) {
        // vo is written to every app of the project; a blank projectId updates nothing.
        return updateAllOf("project_id", vo.getProjectId(), vo);
    }

    @Override
    public int updateBySubsCode(PaasAppsInfoVO vo) {
        // sysCode serves as the filter and, because it stays in vo, it is also rewritten with the
        // same value.
        return updateAllOf("sys_code", vo.getSysCode(), vo);
    }

    /** writes the non-null properties of vo but appId to the apps whose column holds value */
    private int updateAllOf(String column, String value, PaasAppsInfoVO vo) {
        logger.debug("当前修改数据为:" + vo);
        // A blank filter value returns 0 before any update is built.
        if (StringUtils.isBlank(value)) {
            return 0;
        }
        try {
            PaasAppsInfo values = toDomain(vo);
            // Clearing appId keeps each matched row's own key. Without it, every matched app would
            // be given the single appId carried by vo.
            values.setAppId(null);
            return dao.update(values, new UpdateWrapper<PaasAppsInfo>().eq(column, value));
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            return -1;
        }
    }

    @Override
    public PaasAppsInfoVO querySysCodeAppOrder(PaasAppsInfoVO vo) {
        // Picks the highest app_order of the system: rows with a null order are excluded, the rest
        // are sorted descending, and the appended SQL cuts the result to one row. For example,
        // orders 1, 3 and null give the app with 3.
        List<PaasAppsInfoVO> list = queryList(new QueryWrapper<PaasAppsInfo>().eq("sys_code", vo.getSysCode())
                .isNotNull("app_order").orderByDesc("app_order").last("limit 1"));
        // Returns null when the system has no app with an order.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<PaasAppsInfoVO> queryAllByFiltrate(PaasAppsInfoVO vo) {
        // Paged, and ordered by app code only.
        return queryPage(vo, filtrate(vo).orderByAsc("app_code"));
    }

    /** appCode and appName matched in part, the other non-null properties exactly */
    private QueryWrapper<PaasAppsInfo> filtrate(PaasAppsInfoVO vo) {
        // Code and name are cleared so they are not also required as exact equalities next to the
        // LIKE conditions; otherwise a partial code could never match.
        PaasAppsInfo probe = toDomain(vo);
        probe.setAppCode(null);
        probe.setAppName(null);
        return new QueryWrapper<>(probe).like(StringUtils.isNotBlank(vo.getAppCode()), "app_code", vo.getAppCode())
                .like(StringUtils.isNotBlank(vo.getAppName()), "app_name", vo.getAppName());
    }

    /** of appType when given, else of the component types */
    private static QueryWrapper<PaasAppsInfo> components(QueryWrapper<PaasAppsInfo> query, String appType) {
        // Each condition is added only when its boolean holds. The two booleans are opposites, so
        // a given appType is not limited to the component list.
        return query.eq(StringUtils.isNotBlank(appType), "app_type", appType).in(StringUtils.isBlank(appType), "app_type", COMPONENT_TYPES);
    }

    @Override
    public List<PaasAppsInfoVO> queryMarketPopPageData(PaasAppsInfoVO vo) {
        // sysCode is read before the probe drops it, because here it excludes apps instead of
        // selecting them.
        String sysCode = vo.getSysCode();
        PaasAppsInfoVO probe = new PaasAppsInfoVO();
        // The probe is a separate object, so vo itself stays unchanged for queryPage.
        beanCopy(vo, probe);
        probe.setSysCode(null);
        // With a sysCode, apps of that system are left out, and so are apps that some row of that
        // system already references through ref_app_id; sysCode is bound as parameter {0} of the
        // subquery. Without a sysCode, both conditions are dropped.
        return queryPage(vo, components(filtrate(probe), vo.getAppType()).ne(StringUtils.isNotBlank(sysCode), "sys_code", sysCode)
                .notExists(StringUtils.isNotBlank(sysCode),
                        "select 1 from paas_apps_info r where r.ref_app_id = paas_apps_info.app_id and r.sys_code = {0}", sysCode)
                .orderByAsc("sys_code", "app_order", "app_code"));
    }

    @Override
    public List<PaasAppsInfoVO> queryAppReferenceComponentsByPage(PaasAppsInfoVO vo) {
        PaasAppsInfo probe = toDomain(vo);
        // app_type is forced to A80 whatever vo asks for; the other non-null properties still
        // filter.
        probe.setAppType(AppType.A80.getCode());
        return queryPage(vo, new QueryWrapper<>(probe).orderByAsc("sys_code", "app_order", "app_code"));
    }

    @Override
    public List<PaasAppsInfoVO> queryAppsInfoData(PaasAppsInfoVO vo) {
        // Unpaged counterpart of queryAppsInfoDataByPage, with the same ordering.
        return queryList(query(vo).orderByAsc("sys_code", "app_order", "app_code"));
    }

    @Override
    public List<PaasAppsInfoVO> queryAppsInfoDataByPage(PaasAppsInfoVO vo) {
        return queryPage(vo, query(vo).orderByAsc("sys_code", "app_order", "app_code"));
    }

    @Override
    public List<PaasAppsInfoVO> queryComponentApp(PaasAppsInfoVO vo) {
        // A copy is made because COMPONENT_TYPES comes from Arrays.asList: it is fixed-size and
        // shared, and adding to it directly would throw UnsupportedOperationException.
        List<String> types = new ArrayList<>(COMPONENT_TYPES);
        types.add(AppType.A80.getCode());
        return queryList(query(vo).in("app_type", types).orderByAsc("app_order", "app_code"));
    }

    @Override
    public List<PaasAppsInfoVO> queryPlatformComponentAppByPage(PaasAppsInfoVO vo) {
        // Same as the market pop-up without the system exclusions: partial code and name matching
        // plus the app type rule, with the other non-null properties matched exactly.
        return queryPage(vo, components(filtrate(vo), vo.getAppType()).orderByAsc("sys_code", "app_order", "app_code"));
    }

    @Override
    public int generateIsrvRspInfo(String appId) {
        // Counts only the packages whose insert reported at least one row.
        int num = 0;
        try {
            SrvModelPackageVO param = new SrvModelPackageVO();
            param.setAppId(appId);
            // Integer.MAX_VALUE as the size asks for a single page large enough to hold all of the
            // app's packages.
            param.setSize(Integer.MAX_VALUE);
            List<SrvModelPackageVO> packages = srvModelPackageService.queryAllOwner(param);
            for (SrvPackageType type : SrvPackageType.values()) {
                // A type is skipped when any existing package of the app carries its code, so a
                // repeated call only adds the missing types. For example, with all types but one
                // present, the result is 1.
                if (packages != null && packages.stream().anyMatch(pkg -> type.getCode().equals(pkg.getPackageType()))) {
                    continue;
                }
                SrvModelPackageVO pkg = new SrvModelPackageVO();
                pkg.setAppId(appId);
                pkg.setPackageType(type.getCode());
                // The package code is the enum constant's name with a lowercase first letter, so
                // ComponentServer becomes componentServer.
                pkg.setPackageCode(StringUtils.uncapitalize(type.name()));
                pkg.setPackageName(type.getText());
                pkg.setCreateTime(TimeUtil.getCurrentDateTime());
                if (srvModelPackageService.insertSrvModelPackage(pkg) > 0) {
                    num++;
                }
            }
        } catch (Exception e) {
            logger.error("生成应用默认接口发生异常!", e);
            // Any exception yields -1, even when some packages were already inserted before it.
            return -1;
        }
        return num;
    }
}
