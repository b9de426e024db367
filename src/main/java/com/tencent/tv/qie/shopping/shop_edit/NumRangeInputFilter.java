/*
 * Accepts an edit only if the resulting text holds digits and at most one dot, has no leading dot,
 * stays below 999999, has at most two decimals, and, without a dot, does not start with "00".
 * Returning dest's replaced slice keeps the old text, which rejects the edit; returning source
 * accepts it.
 */
package com.tencent.tv.qie.shopping.shop_edit;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class NumRangeInputFilter implements InputFilter {

	private static final String ZERO_ZERO	= "00";

	private static final int	MAX_VALUE	= 999999;

	private static final String	POINTER			= ".";
	private static final String	REGEX 			= "([0-9]|\\.)*";
	private static final int POINTER_LENGTH 	= 2;

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

		String sourceText = source.toString();
		String destText = dest.toString();

		if (TextUtils.isEmpty(sourceText)) {
			// Empty source is a deletion; returning empty text lets it proceed.
			return "";
		}

		String lastValue = destText.substring(0, dstart) + sourceText.substring(start, end) + destText.substring(dend, dest.length());

		if(!lastValue.matches(REGEX)){
			return dest.subSequence(dstart, dend);
		}

		if (lastValue.contains(POINTER)) {
			if(lastValue.startsWith(POINTER)){
				return dest.subSequence(dstart, dend);
			}
			if (lastValue.indexOf(POINTER) != lastValue.lastIndexOf(POINTER)) {
				return dest.subSequence(dstart, dend);
			}
		}

		if(Double.parseDouble(lastValue) >= MAX_VALUE){
			return dest.subSequence(dstart, dend);
		}

		if(lastValue.contains(POINTER)){
			// endsWith is tested first because "12." splits to one piece; "12.345" has three
			// decimals and is refused.
			if(!lastValue.endsWith(POINTER) && (lastValue.split("\\" + POINTER)[1].length()) > POINTER_LENGTH){
				return dest.subSequence(dstart, dend);
			}
		}else{
			if(lastValue.startsWith(POINTER) || lastValue.startsWith(ZERO_ZERO)){
				return dest.subSequence(dstart, dend);
			}
		}
		return source;
	}

}
