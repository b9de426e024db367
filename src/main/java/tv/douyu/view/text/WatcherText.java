/*
 * Keeps an EditText's content within a byte budget measured in the GB2312 encoding. After each
 * change it encodes the text, and if it exceeds the limit it cuts the bytes at the limit and
 * decodes them back. It then rewrites the field and puts the cursor back, clamped to the new
 * length. When the cut splits a two-byte character, decoding leaves a replacement character at the
 * end, and that character is dropped.
 */
package tv.douyu.view.text;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class WatcherText implements TextWatcher {
    private int maxBytes = 0;
    private EditText editText = null;

    public WatcherText(int maxByte, EditText editText) {
        this.maxBytes = maxByte;
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * If this watcher is attached to the same field, setText re-enters this method, but the
     * rewritten text then encodes to no more than maxBytes, so the branch is skipped.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            Editable editable = this.editText.getText();
            String etsString = this.editText.getText().toString();
            if (etsString.getBytes("gb2312").length > this.maxBytes) {
                // The cursor position is read before setText, because rewriting the text resets
                // the selection.
                int selEndIndex = Selection.getSelectionEnd(editable);
                String newStr = decodeGb2312(copyRange(etsString.getBytes("gb2312"), 0, this.maxBytes));
                String ss = String.valueOf(newStr.charAt(newStr.length() - 1));
                boolean isContainC = isContainChinese(ss);
                boolean isContainL = isContainLetters(ss);
                boolean isContainN = isContainNumber(ss);
                // A Chinese character, letter, digit or any other cleanly decoded character at the
                // end means the cut fell on a character boundary, so the whole decoded text is kept.
                if (isContainC || isContainL || isContainN || newStr.charAt(newStr.length() - 1) != '\uFFFD') {
                    this.editText.setText(newStr);
                    editable = this.editText.getText();
                    // Clamps the saved cursor so it never points past the shortened text.
                    Selection.setSelection(editable, selEndIndex >= editable.length() ? editable.length() : selEndIndex);
                    return;
                }
                // The byte cut split a multi-byte character; drop the broken last character
                String ns = newStr.substring(0, newStr.length() - 1);
                this.editText.setText(ns);
                editable = this.editText.getText();
                if (selEndIndex >= editable.length()) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void afterTextChanged(Editable s) {
    }

    /**
     * count must not exceed b.length or arraycopy throws; the caller only cuts when the encoded
     * length is already greater than maxBytes.
     */
    private byte[] copyRange(byte[] b, int start, int count) {
        byte[] subset = new byte[count];
        System.arraycopy(b, start, subset, 0, count);
        return subset;
    }

    /**
     * Returns null if the platform does not support the GB2312 charset.
     */
    private String decodeGb2312(byte[] b) {
        String result = null;
        try {
            result = new String(b, "gb2312");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * Checks each ASCII letter A–Z and a–z in turn and returns true on the first one found
     * anywhere in str.
     */
    public boolean isContainLetters(String str) {
        for (char c = 'A'; c <= 'Z'; c = (char) (c + 1)) {
            if (str.contains(String.valueOf(c))) {
                return true;
            }
        }
        for (char c2 = 'a'; c2 <= 'z'; c2 = (char) (c2 + 1)) {
            if (str.contains(String.valueOf(c2))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if str holds any ASCII digit 0–9.
     */
    public boolean isContainNumber(String str) {
        for (char c = '0'; c <= '9'; c = (char) (c + 1)) {
            if (str.contains(String.valueOf(c))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the CJK unified ideograph range U+4E00 to U+9FA5; the pattern is compiled again on
     * every call.
     */
    public boolean isContainChinese(String str) {
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }
}
