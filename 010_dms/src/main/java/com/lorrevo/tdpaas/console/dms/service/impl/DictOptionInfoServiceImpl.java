/*
 * Service logic for dictionary option records and their enum values. Each single-record method
 * copies the incoming VO into a DictOptionInfo domain object with beanCopy and calls the matching
 * DAO. Failures are logged and reported as -1 or null rather than thrown. An update also pushes
 * the dictionary code onto model table fields linked by the same dict id. The level-one to
 * level-five list queries run paged DAO queries, apply pageSet, and convert the results to VOs,
 * while excelUpload bulk-loads dictionary and enum rows in chunks of 1000, optionally clearing
 * both tables first.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.DictOptionEnumDao;
import com.lorrevo.tdpaas.console.dms.service.dao.DictOptionInfoDao;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableFieldDao;
import com.lorrevo.tdpaas.console.dms.service.domain.DictOptionInfo;
import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableField;
import com.lorrevo.tdpaas.console.dms.service.facade.DictOptionInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionEnumVO;
import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionInfoVO;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("dictOptionInfoService")
public class DictOptionInfoServiceImpl implements DictOptionInfoService, FrameworkService {

    private static Logger logger= LoggerFactory.getLogger(DictOptionInfoServiceImpl.class);

    @Autowired
    private DictOptionInfoDao dictOptionInfoDao;

    /**
     * Enum DAO, used here only by excelUpload for clearing and batch inserting enum rows.
     */
    @Autowired
    private DictOptionEnumDao dictOptionEnumDao;

    /**
     * Model field DAO, used here only by updateByPk to keep field options in step with an edited
     * dictionary.
     */
    @Autowired
    private ModelTableFieldDao modelTableFieldDao;

    @Override
    public int insertDictOptionInfo(DictOptionInfoVO inDictOptionInfoVo){
        // A null argument throws NullPointerException here, outside the try, so it propagates
        // instead of producing -1.
        logger.debug("当前新增数据为:" + inDictOptionInfoVo.toString());
        int num = 0;
        try {
            DictOptionInfo dictOptionInfo=new DictOptionInfo();
            beanCopy(inDictOptionInfoVo, dictOptionInfo);
            num = dictOptionInfoDao.insertDictOptionInfo(dictOptionInfo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // -1 lets callers tell a failure apart from 0, which means no row was inserted.
            num=-1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(DictOptionInfoVO inDictOptionInfoVo) {
        logger.debug("当前删除数据条件为:" +inDictOptionInfoVo);
        int num = 0;
        try {
            DictOptionInfo dictOptionInfo = new DictOptionInfo();
            beanCopy(inDictOptionInfoVo, dictOptionInfo);
            // Gives the number of removed rows, so 0 means no row matched the copied key.
            num = dictOptionInfoDao.deleteByPk(dictOptionInfo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num=-1;
        }
        logger.debug("根据条件:"+inDictOptionInfoVo+"删除的数据条数为"+num);
        return num;
    }

    @Override
    public int updateByPk(DictOptionInfoVO inDictOptionInfoVo) {
        logger.debug("当前修改数据为:" + inDictOptionInfoVo.toString());
        int num = 0;
        try {
            DictOptionInfo dictOptionInfo = new DictOptionInfo();
            beanCopy(inDictOptionInfoVo, dictOptionInfo);
            // The dictionary row is updated first, and the dependent model fields follow.
            num = dictOptionInfoDao.updateByPk(dictOptionInfo);
            ModelTableField fieldUpdate = new ModelTableField();
            fieldUpdate.setDictId(inDictOptionInfoVo.getDictId());
            // Copies the new dict code into the field option of model table fields matched by this
            // dict id.
            fieldUpdate.setFieldOption(inDictOptionInfoVo.getDictCode());
            // If this call throws, the catch replaces the row count with -1 even though the
            // dictionary update above has already run.
            modelTableFieldDao.updateByDictId(fieldUpdate);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num=-1;
        }
        logger.debug("根据条件:"+inDictOptionInfoVo+"修改的数据条数为"+num);
        return num;
    }

    @Override
    public DictOptionInfoVO queryByPk(DictOptionInfoVO inDictOptionInfoVo) {
        logger.debug("当前查询参数信息为:" +inDictOptionInfoVo);
        try {
            DictOptionInfo queryDictOptionInfo = new DictOptionInfo();
            beanCopy(inDictOptionInfoVo, queryDictOptionInfo);
            DictOptionInfo queryRslDictOptionInfo = dictOptionInfoDao.queryByPk(queryDictOptionInfo);
            // A missing row and an exception both end at the final return null, so callers cannot
            // tell them apart.
            if (Objects.nonNull(queryRslDictOptionInfo)) {
                DictOptionInfoVO outDictOptionInfoVo = (DictOptionInfoVO) beanCopy(queryRslDictOptionInfo, new DictOptionInfoVO());
                logger.debug("当前查询结果为:" + outDictOptionInfoVo.toString());
                return outDictOptionInfoVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public List<DictOptionInfoVO> queryAllByLevelOne(DictOptionInfoVO dictOptionInfoVo) {
        logger.debug("查看当前用户对应的数据信息的参数信息为:");
        List<DictOptionInfoVO> list = null;
        try {
            // Here the DAO call sits inside the try, so a query failure returns null. In levels
            // two to five the DAO call is outside the try, and such failures propagate.
            List<DictOptionInfo> dictOptionInfos = dictOptionInfoDao.queryAllByLevelOneByPage(dictOptionInfoVo);
            logger.debug("查看当前用户对应的数据信息的结果集数量为:" + dictOptionInfos.size());
            // Paging is applied to the domain list before it is converted to VOs.
            pageSet(dictOptionInfos, dictOptionInfoVo);
            list=beansCopy(dictOptionInfos, DictOptionInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictOptionInfoVO> queryAllByLevelTwo(DictOptionInfoVO dictOptionInfoVo) {
        logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:");
        // An exception from this query, or a null result reaching size(), is not caught and
        // reaches the caller.
        List<DictOptionInfo> dictOptionInfos = dictOptionInfoDao.queryAllByLevelTwoByPage(dictOptionInfoVo);
        logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + dictOptionInfos.size());
        List<DictOptionInfoVO> list = null;
        try {
            pageSet(dictOptionInfos, dictOptionInfoVo);
            list=beansCopy(dictOptionInfos, DictOptionInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictOptionInfoVO> queryAllByLevelThree(DictOptionInfoVO dictOptionInfoVo) {
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:");
        List<DictOptionInfo> dictOptionInfos = dictOptionInfoDao.queryAllByLevelThreeByPage(dictOptionInfoVo);
        logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + dictOptionInfos.size());
        List<DictOptionInfoVO> list = null;
        try {
            pageSet(dictOptionInfos, dictOptionInfoVo);
            list=beansCopy(dictOptionInfos, DictOptionInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictOptionInfoVO> queryAllByLevelFour(DictOptionInfoVO dictOptionInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
        List<DictOptionInfo> dictOptionInfos = dictOptionInfoDao.queryAllByLevelFourByPage(dictOptionInfoVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + dictOptionInfos.size());
        List<DictOptionInfoVO> list = null;
        try {
            pageSet(dictOptionInfos, dictOptionInfoVo);
            list=beansCopy(dictOptionInfos, DictOptionInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictOptionInfoVO> queryAllByLevelFive(DictOptionInfoVO dictOptionInfoVo) {
        logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
        List<DictOptionInfo> dictOptionInfos = dictOptionInfoDao.queryAllByLevelFiveByPage(dictOptionInfoVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + dictOptionInfos.size());
        List<DictOptionInfoVO> list = null;
        try {
            pageSet(dictOptionInfos, dictOptionInfoVo);
            list=beansCopy(dictOptionInfos, DictOptionInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DictOptionInfoVO> queryAllByProjectId(String projectId) {
        logger.debug("查询工程{}下所有字典数据:", projectId);
        // A DAO failure here propagates. Only a conversion failure is swallowed, and then null is
        // returned.
        List<DictOptionInfo> dictOptionInfos = dictOptionInfoDao.queryAllByProjectId(projectId);
        List<DictOptionInfoVO> list = null;
        try {
            list = beansCopy(dictOptionInfos, DictOptionInfoVO.class);
        } catch (Exception e) {
            // The conversion error goes to standard error rather than to the logger.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public List<DictOptionInfoVO> queryByDictNames(List<String> dictNames) {
        // A null list fails here with NullPointerException before any query runs.
        logger.debug("数据治理信息的参数信息为:" + dictNames.toString());
        List<DictOptionInfo> dictOptionInfos = dictOptionInfoDao.queryByDictNames(dictNames);
        logger.debug("数据治理信息的结果集数量为:" + dictOptionInfos.size());
        List<DictOptionInfoVO> list = null;
        try {
            list=beansCopy(dictOptionInfos, DictOptionInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public int excelUpload(String type, List<DictOptionInfoVO> list,List<DictOptionEnumVO> enumList) {
        // The batch insert counts are added up from zero.
        int num = 0;
        // StringUtils.equals handles null, so a null or any other type skips the wipe and the rows
        // are appended instead.
        if(StringUtils.equals("insert",type)){
            // Dictionary rows are cleared before enum rows. If the enum clear then reports -1, the
            // dictionary table has already been emptied and nothing is inserted.
            int rs = dictOptionInfoDao.deleteAll();
            if(rs==-1){
                // A -1 from either clear ends the upload at once and becomes the method's result.
                return rs;
            }
            rs = dictOptionEnumDao.deleteAll();
            if(rs==-1){
                return rs;
            }
        }
        //入库-字典
        if (list.size()<1000){
            // An empty list still reaches the DAO as one batch call.
            num+=dictOptionInfoDao.insertBatchDictOptionInfo(list);
        }else {
            //计算次数
            int loop = calcLoop(list.size());
            int cur = 0;
            for (int i = 1; i <= loop; i++) {
                int end = (1000*i);
                if (end > (list.size())) {
                    // The last slice is clamped to the list size so subList never runs past the
                    // end.
                    end = list.size();
                }
                List<DictOptionInfoVO> sub = list.subList(cur,end);
                // cur always advances a full 1000, and each slice starts where the previous one
                // ended.
                cur +=1000;
                num+=dictOptionInfoDao.insertBatchDictOptionInfo(sub);
            }
        }
        //入库 枚举
        if(enumList.size()<=1000){
            num+=dictOptionEnumDao.insertBatchDictOptionEnum(enumList);
        }else {
            //计算次数
            int loop = calcLoop(enumList.size());
            int cur = 0;
            for (int i = 1; i <= loop; i++) {
                int end = (1000*i);
                if (end > (enumList.size())) {
                    end = enumList.size();
                }
                List<DictOptionEnumVO> sub = enumList.subList(cur,end);
                cur +=1000;
                num+=dictOptionEnumDao.insertBatchDictOptionEnum(sub);
            }
        }
        // The result is the sum of both tables' insert counts, so it mixes dictionary and enum
        // rows.
        return num;
    }

    /**
     * Ceiling division by the chunk size: 2500 gives 2 with remainder 500, so 3. 2000 gives
     * exactly 2. Both callers pass at least 1000, so 0 never reaches their loops.
     */
    private int calcLoop(int size){
        int loop = size/1000;
        if((size%1000)>0){
            return loop+1;
        }
        return loop;
    }
}
