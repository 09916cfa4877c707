/*
 * Converts model table index value objects to and from domain objects and sends each create, read,
 * update, delete and paged query to ModelTableIndexDao. Single-record write methods copy the VO
 * into a new ModelTableIndex with beanCopy and return the DAO's row count, or -1 when an exception
 * is caught. The key lookup copies the result back into a new VO and returns null on a miss or an
 * error. The five level queries hand the VO straight to the DAO, run pageSet on the domain list
 * and convert it with beansCopy. Delete-by-objectId and copy take plain string ids.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableIndexDao;
import com.lorrevo.tdpaas.console.dms.service.domain.ModelTableIndex;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableIndexService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableIndexVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据模型——数据表索引实现类
 */
@Service("modelTableIndexService")
public class ModelTableIndexServiceImpl  implements ModelTableIndexService, FrameworkService {

    /**
     * One static logger serves every method: inputs and outcomes are logged at debug level, and
     * caught exceptions at error level.
     */
    private static Logger logger = LoggerFactory.getLogger(ModelTableIndexServiceImpl.class);

    /**
     * Spring injects this DAO. Key-based methods pass it domain objects, while the level queries
     * pass it the VO itself.
     */
    @Autowired
    private ModelTableIndexDao modelTableIndexDao;
    
    /**
     * toString is called before the try, so a null argument throws NullPointerException to the
     * caller instead of producing -1.
     */
    @Override
    public int insertModelTableIndex(ModelTableIndexVO inModelTableIndexVo) {
        logger.debug("当前新增数据为:" + inModelTableIndexVo.toString());
        int num = 0 ;
        try{
                 ModelTableIndex modelTableIndex = new ModelTableIndex();
                 // The DAO expects a ModelTableIndex, so the VO's properties are copied onto a
                 // fresh domain object first.
                 beanCopy(inModelTableIndexVo, modelTableIndex);
                num = modelTableIndexDao.insertModelTableIndex(modelTableIndex);
            }catch(Exception e){
                logger.error("新增数据发生异常!", e);
                // -1 is a failure marker distinct from 0, which remains a valid count when no row
                // was written.
                num = -1 ;
            }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    /**
     * This log line concatenates the VO instead of calling toString, so a null argument gets into
     * the try, and any exception raised while copying it yields -1.
     */
    @Override
    public int deleteByPk(ModelTableIndexVO inModelTableIndexVo) {
        logger.debug("当前删除数据条件为:" + inModelTableIndexVo);
        int num;
        try{
                 ModelTableIndex modelTableIndex = new ModelTableIndex();
                 beanCopy(inModelTableIndexVo, modelTableIndex);
                // The result is the deleted-row count: 0 when no row matches the key, and -1 only
                // from the catch below.
                num = modelTableIndexDao.deleteByPk(modelTableIndex);
            }catch(Exception e){
                logger.error("删除数据发生异常!", e);
                num = -1 ;
            }
        logger.debug("根据条件:" + inModelTableIndexVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * As in insert, toString runs outside the try, so a null VO throws instead of returning -1.
     */
    @Override
    public int updateByPk(ModelTableIndexVO inModelTableIndexVo) {
        logger.debug("当前修改数据为:" + inModelTableIndexVo.toString());
        int num = 0 ;
        try{
                 ModelTableIndex modelTableIndex = new ModelTableIndex();
                 beanCopy(inModelTableIndexVo,modelTableIndex);
                num = modelTableIndexDao.updateByPk(modelTableIndex);
            }catch(Exception e){
                logger.error("修改数据发生异常!", e);
                num = -1 ;
            }
        logger.debug("根据条件:" + inModelTableIndexVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * Returns a new VO copied from the found row, or null both when nothing matches and when an
     * exception is caught, so callers cannot tell the two cases apart by the return value.
     */
    @Override
    public ModelTableIndexVO queryByPk(ModelTableIndexVO inModelTableIndexVo) {
        logger.debug("当前查询参数信息为:" + inModelTableIndexVo);
        try{
                ModelTableIndex queryModelTableIndex = new ModelTableIndex();
                beanCopy(inModelTableIndexVo, queryModelTableIndex);
                ModelTableIndex queryRslModelTableIndex = modelTableIndexDao.queryByPk(queryModelTableIndex);
                if(Objects.nonNull(queryRslModelTableIndex)){
                    // The cast relies on beanCopy returning an object of the target's type, here
                    // the new ModelTableIndexVO.
                    ModelTableIndexVO outModelTableIndexVo = (ModelTableIndexVO) beanCopy(queryRslModelTableIndex, new ModelTableIndexVO());
                    logger.debug("当前查询结果为:" + outModelTableIndexVo.toString());
                    return outModelTableIndexVo;
                }else{
                    logger.debug("当前查询结果为空!");
                }
            }catch(Exception e){
                logger.error("查询数据发生异常!", e);
            }
        return null;
    }
    
    /**
     * The VO carries both the filter and the paging values. Here the DAO call sits inside the try,
     * so a DAO exception, or a null list reaching size(), gives a null return.
     */
    @Override
	public List<ModelTableIndexVO> queryAllByLevelOne(ModelTableIndexVO modelTableIndexVo) {
		logger.debug("查看当前用户对应的数据信息的参数信息为:");
		List<ModelTableIndexVO> list = null;
		try{
			List<ModelTableIndex> modelTableIndexs = modelTableIndexDao.queryAllByLevelOneByPage(modelTableIndexVo);
			logger.debug("查看当前用户对应的数据信息的结果集数量为:" + modelTableIndexs.size());
			// pageSet gets the raw domain list together with the query VO before conversion.
			// beansCopy then maps each element to a new ModelTableIndexVO.
			pageSet(modelTableIndexs, modelTableIndexVo);
			list = beansCopy(modelTableIndexs, ModelTableIndexVO.class);
		}catch(Exception e){
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}

    /**
     * From this level down, the DAO call and size() sit outside the try, so database errors
     * propagate to the caller. Only failures in pageSet or beansCopy become a null result.
     */
    @Override
	public List<ModelTableIndexVO> queryAllByLevelTwo(ModelTableIndexVO modelTableIndexVo) {
		logger.debug("查看当前用户及所属机构对应的数据信息的参数信息为:");
		List<ModelTableIndex> modelTableIndexs = modelTableIndexDao.queryAllByLevelTwoByPage(modelTableIndexVo);
		logger.debug("查看当前用户及所属机构对应的数据信息的结果集数量为:" + modelTableIndexs.size());
		List<ModelTableIndexVO> list = null;
		try{
			pageSet(modelTableIndexs, modelTableIndexVo);
			list = beansCopy(modelTableIndexs, ModelTableIndexVO.class);
		}catch(Exception e){
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}
    
    	/**
    	 * This uses the same shape as level two; only the DAO query invoked differs.
    	 */
    	@Override
    	public List<ModelTableIndexVO> queryAllByLevelThree(ModelTableIndexVO modelTableIndexVo) {
		logger.debug("查看当前用户所在机构及下属机构对应的数据信息的参数信息为:");
		List<ModelTableIndex> modelTableIndexs = modelTableIndexDao.queryAllByLevelThreeByPage(modelTableIndexVo);
		logger.debug("查看当前用户所在机构及下属机构对应的数据信息的结果集数量为:" + modelTableIndexs.size());
		List<ModelTableIndexVO> list = null;
		try{
			pageSet(modelTableIndexs, modelTableIndexVo);
			list = beansCopy(modelTableIndexs, ModelTableIndexVO.class);
		}catch(Exception e){
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}
    
    	/**
    	 * Levels four and five repeat the pattern with their own DAO queries, and their log text
    	 * marks them as reserved.
    	 */
    	@Override
    	public List<ModelTableIndexVO> queryAllByLevelFour(ModelTableIndexVO modelTableIndexVo) {
		logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
		List<ModelTableIndex> modelTableIndexs = modelTableIndexDao.queryAllByLevelFourByPage(modelTableIndexVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + modelTableIndexs.size());
		List<ModelTableIndexVO> list = null;
		try{
			pageSet(modelTableIndexs, modelTableIndexVo);
			list = beansCopy(modelTableIndexs, ModelTableIndexVO.class);
		}catch(Exception e){
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}
    
    	@Override
    	public List<ModelTableIndexVO> queryAllByLevelFive(ModelTableIndexVO modelTableIndexVo) {
		logger.debug("【预留，便于后续自定义 】信息的参数信息为:");
		List<ModelTableIndex> modelTableIndexs = modelTableIndexDao.queryAllByLevelFiveByPage(modelTableIndexVo);
        logger.debug("【预留，便于后续自定义 】信息的结果集数量为:" + modelTableIndexs.size());
		List<ModelTableIndexVO> list = null;
		try{
			pageSet(modelTableIndexs, modelTableIndexVo);
			list = beansCopy(modelTableIndexs, ModelTableIndexVO.class);
		}catch(Exception e){
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}


	/**
	 * Deletes by the objectId string without any VO conversion. It returns the DAO count, or -1
	 * when an exception is caught.
	 */
	@Override
	public int deleteByObjectId(String objectId) {
		logger.debug("当前删除数据条件为:" + objectId);
        int num = 0;
        try{
            num = modelTableIndexDao.deleteByObjectId(objectId);
        }catch(Exception e){
            logger.error("删除数据发生异常!", e);
            num = -1 ;
        }
        logger.debug("根据条件:" + objectId + "删除的数据条数为" + num); 
        return num;
	}

	/**
	 * This delegates directly, with no try block or logging, so DAO exceptions reach the caller
	 * and the DAO's count is returned unchanged. The source id comes first and the target id
	 * second.
	 */
	@Override
	public int copyModelTableIndex(String objectId, String targetObjectId) {
		return modelTableIndexDao.copyModelTableIndex(objectId, targetObjectId);
	}
    
    
}
