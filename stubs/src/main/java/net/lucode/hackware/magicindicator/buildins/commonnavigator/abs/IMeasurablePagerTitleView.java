/*
 * Stand-in for MagicIndicator's IMeasurablePagerTitleView: a title that reports where its content
 * (the text) sits, so indicators can wrap it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
