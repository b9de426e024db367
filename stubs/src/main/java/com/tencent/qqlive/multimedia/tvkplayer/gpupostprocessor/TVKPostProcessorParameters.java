// Stand-in for the TVK player SDK's post-processing settings: the chosen filter and
// colour-blindness type.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor;

public class TVKPostProcessorParameters {
    public enum FilterType {
        INIT(-1), NONE(0), COLOR_BLINDNESS(1);

        private final int value;

        FilterType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private FilterType filter = FilterType.NONE;
    private String colorBlindnessType;

    public void setFilter(FilterType filter) {
        this.filter = filter;
    }

    public int getFilter() {
        return filter.getValue();
    }

    public void setColorBlindnessType(String type) {
        this.colorBlindnessType = type;
    }

    public String getColorBlindnessType() {
        return colorBlindnessType;
    }
}
