/*
 * Wraps a SpannableString so it can be sent through a Parcel. The constructor taking a
 * SpannableString copies its text and every span that is itself Parcelable into SpanData entries.
 * writeToParcel and the Parcel constructor move that text and list in a fixed order, and
 * toSpannableString builds a fresh SpannableString from them. Spans that are not Parcelable, and
 * the original span flags, are not kept.
 */
package com.tencent.cloud.huiyansdkface.facelight.api.tools;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.ArrayList;

// SpannableString is NOT Parcelable,
// This util class gives you a parcelable SpannableString which saves/restores its Parcelable "spans"
public class SpannableStringWrapper implements Parcelable {

    private String text;

    private ArrayList<SpanData> spans;

    public SpannableStringWrapper(SpannableString spanString) {
        this.text = spanString.toString();
        this.spans = new ArrayList<>();
        int textLength = spanString.length();
        // Asking for Object.class over the whole length returns every span attached to the text,
        // whatever its type.
        Object[] objs = spanString.getSpans(0, textLength, Object.class);
        for (Object obj : objs) {
            // Non-Parcelable spans are skipped because they could not be written later; a text
            // with one Parcelable span on 0..2 and one plain-object span keeps only SpanData(0, 2,
            // span).
            if (obj instanceof Parcelable) {
                int spanStart = spanString.getSpanStart(obj);
                int spanEnd = spanString.getSpanEnd(obj);
                spans.add(new SpanData(spanStart, spanEnd, (Parcelable) obj));
            }
        }
    }

    public SpannableStringWrapper(Parcel source) {
        text = source.readString();
        // Reads must follow the order writeToParcel used: the string first, then the typed list.
        spans = source.createTypedArrayList(SpanData.CREATOR);
    }

    public SpannableString toSpannableString() {
        SpannableString spannableString = new SpannableString(text);
        for (SpanData spanData : spans) {
            // Every span is restored with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at a
            // span boundary is not absorbed into that span.
            spannableString.setSpan(spanData.span, spanData.start, spanData.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeTypedList(spans);
    }

    public static final Creator<SpannableStringWrapper> CREATOR = new Creator<SpannableStringWrapper>() {
        @Override
        public SpannableStringWrapper createFromParcel(Parcel source) {
            return new SpannableStringWrapper(source);
        }

        @Override
        public SpannableStringWrapper[] newArray(int size) {
            return new SpannableStringWrapper[size];
        }
    };

    public static class SpanData implements Parcelable {
        public int start;
        public int end;
        public Parcelable span;

        public SpanData(int start, int end, Parcelable span) {
            this.start = start;
            this.end = end;
            this.span = span;
        }

        public SpanData(Parcel source) {
            start = source.readInt();
            end = source.readInt();
            // The span is read last, after its two bounds, mirroring writeToParcel below.
            span = source.readParcelable(Parcelable.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(start);
            dest.writeInt(end);
            dest.writeParcelable(span, flags);
        }

        public static final Creator<SpanData> CREATOR = new Creator<SpanData>() {
            @Override
            public SpanData createFromParcel(Parcel source) {
                return new SpanData(source);
            }

            @Override
            public SpanData[] newArray(int size) {
                return new SpanData[size];
            }
        };
    }
}
