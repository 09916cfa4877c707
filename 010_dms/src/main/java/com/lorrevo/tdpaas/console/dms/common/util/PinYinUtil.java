/*
 * Turns Chinese text into ASCII code names: getPinYinHeadChar reduces it to pinyin initials, and
 * wrapperStr forces any string into an identifier of 2 to 40 characters.
 */
package com.lorrevo.tdpaas.console.dms.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字拼音工具
 */
public final class PinYinUtil {

    private static final int MAX_LENGTH = 40;

    /**
     * 取每个汉字拼音的首字母, 其他字母和数字原样保留, 其余字符略去。例: "客户类型" 得 "khlx"
     */
    public static String getPinYinHeadChar(String str) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            // pinyin4j returns null for characters that are not Chinese, sending them to the ASCII
            // check; for a character with several readings, only the first is used.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0].charAt(0));
            } else if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 整理为合法的代码名: 只留字母、数字、_ 和 $, 不以数字开头, 至少2个、至多40个字符
     */
    public static String wrapperStr(String str) {
        String s = str.replaceAll("[^a-zA-Z0-9_$]", "");
        // "" becomes "_" and then "__"; "9a" becomes "_9a"; "a" gets no prefix but is padded to
        // "a_".
        if (s.isEmpty() || Character.isDigit(s.charAt(0))) {
            s = "_" + s;
        }
        if (s.length() < 2) {
            s = s + "_";
        }
        // The 40-character cut comes after the prefix, so a leading "_" counts toward the limit.
        return s.length() > MAX_LENGTH ? s.substring(0, MAX_LENGTH) : s;
    }
}
