/*
 * Parses an 18-character ID number into a birth date, an age and a sex; null input, a null number
 * or any other length returns an empty output object.
 */
package com.lorrevo.tdpaas.beans.smcrb;

import com.lorrevo.tdpaas.beans.smcrb.dto.IdInfoComponetParseInput;
import com.lorrevo.tdpaas.beans.smcrb.dto.IdInfoComponetParseOutput;

import java.util.Calendar;

public class IdInfoComponet {

	public IdInfoComponetParseOutput parse(IdInfoComponetParseInput idCardParseInput){

		IdInfoComponetParseOutput idCardParseOutput = new IdInfoComponetParseOutput();
		// Only the length is checked, so non-digits in the date or sequence fields make the later
		// parsing throw NumberFormatException.
		if(idCardParseInput != null && idCardParseInput.getCertId() != null && idCardParseInput.getCertId().length() == 18){
			String certId =  idCardParseInput.getCertId();
			// 18-digit ID: birth date at positions 7-14, sequence code (odd = male) at 15-17
			String birthYear =  certId.substring(6, 10);
			String birthMonth =  certId.substring(10, 12);
			String birthDay = certId.substring(12,14);
			String sexCode = certId.substring(14,17);

			// The digits are joined unchecked, e.g. "19900412" becomes "1990-04-12".
			String birthDayInfo = String.format("%s-%s-%s",  birthYear, birthMonth, birthDay);
			idCardParseOutput.setBirthDay(birthDayInfo);

			Calendar now = Calendar.getInstance();
			int nowYear = now.get(Calendar.YEAR);
			// Calendar years, one less while this year's birthday is still to come.
			int ageInfo = nowYear - Integer.parseInt(birthYear);
			// Today as MMDD against the birth MMDD: March 5 is 305, "0412" parses to 412, so the
			// age drops by one.
			if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(birthMonth + birthDay)) {
				ageInfo--;
			}
			idCardParseOutput.setAge(ageInfo);

			String sexInfo = Integer.valueOf(sexCode) % 2 == 0 ? "女": "男";
			idCardParseOutput.setSex(sexInfo);

		}
		return  idCardParseOutput;
	}
}
