/*
 * Exposes REST endpoints under /api for dictionary word-root records. These cover single-record
 * insert, delete, update and lookup, a one-term search, two list queries scoped by the session
 * user, a spreadsheet import and a template download. Each handler builds or stamps a
 * DictWordInfoVO, hands it to the injected DictWordInfoService, then wraps the service result
 * through getResponseData from AbstractController. The import reads rows into DictWordInfoData and
 * converts them to VOs, passing them on only after the header row matches the fixed template
 * columns. The download streams that same template from the classpath.
 */
package com.lorrevo.tdpaas.console.dms.api.rest;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.lorrevo.sdk.beans.core.util.ResourceCloseUtil;
import com.lorrevo.sdk.beans.core.util.StringUtil;
import com.lorrevo.sdk.beans.core.util.TimeUtil;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.core.vo.UserInfo;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.console.dms.common.util.CurrentDateUtil;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.service.facade.DictWordInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.DictWordInfoVO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 数据字典词根信息表Controller层
 */

@RestController
@RequestMapping("/api")
public class DictWordInfoController extends AbstractController {

	/**
	 * Injected by bean name; every endpoint below delegates to it, and the controller holds no
	 * other state.
	 */
	@Autowired
	@Qualifier("dictWordInfoService")
	private DictWordInfoService dictWordInfoService;

	/**
	* 数据字典词根信息插入
	*/
	@PostMapping("/dict/word/info" )
	@ResponseBody
	public ResponseData<Integer> insertDictWordInfo(@RequestBody DictWordInfoVO inDictWordInfoVo) {
		// The key is always generated here, so any wordId sent in the body is overwritten. Creator
		// and creation time come from the session user and the server clock, not from the client.
		// The service's int result is wrapped unchanged.
		inDictWordInfoVo.setWordId(KeyUtil.createUUIDKey());
		inDictWordInfoVo.setCreateUser(getUserInfo().getUserId());
		inDictWordInfoVo.setCreateTime(CurrentDateUtil.getTodayDateEx2());
		int outputVo = dictWordInfoService.insertDictWordInfo(inDictWordInfoVo);
		return getResponseData(outputVo);
	}

	/**
	* 数据字典词根信息删除
	*/
	@DeleteMapping("/dict/word/info")
	@ResponseBody
	public ResponseData<Integer> deleteByPk(@RequestBody DictWordInfoVO inDictWordInfoVo) {
		// The whole body is passed through as the delete criteria; nothing is stamped or checked
		// here.
		int outputVo = dictWordInfoService.deleteByPk(inDictWordInfoVo);
		return getResponseData(outputVo);
	}

	/**
	* 数据字典词根信息修改
	*/
	@PutMapping("/dict/word/info")
	@ResponseBody
	public ResponseData<Integer> updateByPk(@RequestBody DictWordInfoVO inDictWordInfoVo) {
		// Only the last-modify fields are stamped; the create user and create time are not touched
		// by this handler.
		inDictWordInfoVo.setLastModifyUser(getUserInfo().getUserId());
		inDictWordInfoVo.setLastModifyTime(CurrentDateUtil.getTodayDateEx2());
		int outputVo = dictWordInfoService.updateByPk(inDictWordInfoVo);
		return getResponseData(outputVo);
	}

	/**
	* 数据字典词根信息查询
	*/
	@GetMapping("/dict/word/info/{wordId}")
	@ResponseBody
	public ResponseData<DictWordInfoVO> queryByPk(@PathVariable("wordId") String wordId) {
		// Builds a key-only VO from the path segment; whatever the service returns, including for
		// an unknown id, is wrapped as-is.
		DictWordInfoVO inVo = new DictWordInfoVO();
		inVo.setWordId(wordId);
		DictWordInfoVO outputVo = dictWordInfoService.queryByPk(inVo);
		return getResponseData(outputVo);
	}

	/**
	 * 数据字典词根根据英文名或中文名查询
	 *
	 * @param word
	 */
	@RequestMapping(value = "/dict/word/ss/{word}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseData<List<DictWordInfoVO>> searchByWord(@PathVariable("word") String word){
		// The same term goes into both the short-code and the Chinese-description fields, so one
		// path value serves either kind of lookup; how the two are combined is left to
		// queryAllByLevelThree.
		DictWordInfoVO inVo = new DictWordInfoVO();
		inVo.setWordShortCode(word);
		inVo.setWordCnDesc(word);
		List<DictWordInfoVO> outputVo = dictWordInfoService.queryAllByLevelThree(inVo);
		return getResponseData(outputVo);
	}

	/**
	 * 查询所有我的
	 */
	@RequestMapping(value = "/my/dict/word/infos", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData<List<DictWordInfoVO>> queryMyDictWordInfoAll(DictWordInfoVO vo) {
		// Without @RequestBody the VO is bound from request parameters or form fields, then
		// enriched with session user data before the level-one query.
		List<DictWordInfoVO> outputVo = null;
		//从当前会话中，获取用户详细信息，保存到vo中
		setUserInfoToVO(vo);
		//查询该用户所有自有的
		outputVo = dictWordInfoService.queryAllByLevelOne(vo);
		return getResponseData(outputVo);
	}

	/**
	 * 查询所有全公共的
	 */
	@RequestMapping(value = "/dict/word/infos", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData<List<DictWordInfoVO>> queryPublicDictWordInfoAll(DictWordInfoVO vo) {
		// Same parameter binding and user enrichment as the personal query, but routed to the
		// level-two query.
		List<DictWordInfoVO> outputVo = null;
		//从当前会话中，获取用户详细信息，保存到vo中
		setUserInfoToVO(vo);
		//查询该用户所有全公共的
		outputVo = dictWordInfoService.queryAllByLevelTwo(vo);

		return getResponseData(outputVo);
	}

	/**
	 * Imports word roots from the first sheet of an uploaded workbook, read synchronously with the
	 * first row as header. The reply is "S" on success, including when the sheet has no data rows.
	 * It is "F" when any exception is thrown, and the template message when the header differs.
	 * excelUploadType is passed to the service untouched.
	 */
	@PostMapping("/dict/word/info/excel" )
	@ResponseBody
	public ResponseData<String> uploadExcel(@RequestParam("excelUploadType") String excelUploadType, @RequestPart("file") MultipartFile file) {
		String fileName = file.getOriginalFilename();
		if (StringUtil.isNullorBank(fileName)) {
			fileName = file.getName();
		}
		try {
			List<DictWordInfoVO> list = new ArrayList<>();
			// Captured once before reading, so the anonymous listener stamps every row with the
			// same user and the same timestamp.
			UserInfo userInfo = this.getUserInfo();
			String createTime = TimeUtil.getCurrentDateTime();
			// Expected header in column order. It has five columns, but only two are bound into
			// DictWordInfoData; the other three are checked by name only.
			final List<String> HEAD = Arrays.asList("名词中文名", "名称英文名", "词根类型", "添加/修改日期", "备注");
			List<String> headCellList = new ArrayList<>();
			EasyExcel.read(file.getInputStream(), DictWordInfoData.class, new AnalysisEventListener<DictWordInfoData>() {
				@Override
				public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
					super.invokeHeadMap(headMap, context);
					// Copies header cells by column index, so headCellList keeps the sheet's
					// column order for the comparison made after reading.
					int size = headMap.size();
					for (int i = 0; i < size; i++) {
						headCellList.add(headMap.get(i));
					}
				}

				@Override
				public void invoke(DictWordInfoData dictWordInfoData, AnalysisContext analysisContext) {
					DictWordInfoVO dictWordInfoVO = new DictWordInfoVO();
					// Each row gets its own UUID. The sheet has one English-name column, and it
					// fills both the short code and the English description.
					dictWordInfoVO.setWordId(UUIDUtil.getUUID());
					dictWordInfoVO.setWordCnDesc(dictWordInfoData.wordCnDesc);
					dictWordInfoVO.setWordShortCode(dictWordInfoData.wordShortCode);
					dictWordInfoVO.setWordEnDesc(dictWordInfoData.wordShortCode);
					dictWordInfoVO.setCreateTime(createTime);
					dictWordInfoVO.setCreateUser(userInfo.getUserId());
					list.add(dictWordInfoVO);
				}

				@Override
				public void doAfterAllAnalysed(AnalysisContext analysisContext) {

				}
			}).sheet().headRowNumber(1).doReadSync();
			// 表头须与模板逐列一致
			if (headCellList.size() != HEAD.size()) {
				// The header is checked only after the whole sheet has been read, so rows from a
				// wrong template are parsed and then dropped. For example, a six-column or a
				// four-column header ends here without any name comparison.
				return this.getResponseData("数据导入模板不正确");
			} else {
				for (int i = 0; i < HEAD.size(); i++) {
					// A five-column header with any one name swapped or misspelled fails here. A
					// null cell never equals the expected text.
					if (!StringUtils.equals(headCellList.get(i), HEAD.get(i))) {
						return this.getResponseData("数据导入模板不正确");
					}
				}
			}
			// An empty sheet skips the service call and still answers "S".
			if (list.size() > 0) {
				dictWordInfoService.excelUpload(excelUploadType, list);
			}

		} catch (Exception e) {
			// Read errors and service errors alike are logged with the stack trace and reported
			// only as "F".
			logger.error(e.getMessage(), e);
			return getResponseData("F");
		}
		return getResponseData("S");
	}

	public static class DictWordInfoData {
		@ExcelProperty("名称英文名")
		private String wordShortCode;
		@ExcelProperty("名词中文名")
		private String wordCnDesc;

		public String getWordShortCode() {
			return wordShortCode;
		}

		public void setWordShortCode(String wordShortCode) {
			this.wordShortCode = wordShortCode;
		}

		public String getWordCnDesc() {
			return wordCnDesc;
		}

		public void setWordCnDesc(String wordCnDesc) {
			this.wordCnDesc = wordCnDesc;
		}
	}

	/**
	 * 导入excel模板文件下载
	 *
	 * @param response
	 */
	@RequestMapping(value = "/dict/word/info/template", method = RequestMethod.GET)
	@ResponseBody
	public ResponseData<Boolean> excelTemplateDownload(HttpServletResponse response) {
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			// Read from the classpath, as a stream, wherever the classes lie.
			InputStream template = this.getClass().getClassLoader().getResourceAsStream("template/xlsx/dictWordInfoTemplate.xlsx");
			// Content type and disposition are set before anything is written to the output
			// stream.
			response.setContentType("application/vnd.ms-excel;charset=utf-8");
			// The Chinese file name is encoded with the platform default charset and those bytes
			// are reinterpreted as ISO-8859-1, so the raw bytes pass into the header unchanged.
			response.setHeader("Content-Disposition", "attachment;filename=" + new String(("数据词根" + ".xlsx").getBytes(), "iso-8859-1"));
			ServletOutputStream out = response.getOutputStream();
			int bytesRead = 0;
			bis = new BufferedInputStream(template);
			bos = new BufferedOutputStream(out);
			byte[] buff = new byte[2048];
			// Each write uses only bytesRead, so a short final chunk (say 904 of the 2048-byte
			// buffer) is not padded. The loop ends when read returns -1.
			while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
				bos.write(buff, 0, bytesRead);
			}
			// The file is the response: no envelope follows it.
			return null;
		} catch (Exception e) {
			logger.error("下载excel模型异常", e);
			// Any failure, including a template that is absent from the classpath, is logged and
			// answered with false inside the usual envelope.
			return getResponseData(false);
		} finally {
			// The loop never flushes bos, so the last buffered bytes reach the client only when
			// bos is flushed or closed here.
			ResourceCloseUtil.closeInputStream(bis);
			ResourceCloseUtil.closeOutputStream(bos);
		}
	}

}
