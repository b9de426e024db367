// Stand-in for the TVK player SDK's logo description: where and how a channel logo is drawn over the
// video, and where its image comes from.
package com.tencent.qqlive.multimedia.tvkplayer.plugin.logo;

public class TVKLogo {
    private int id;
    private int x;
    private int y;
    private int width;
    private int height;
    private int alpha;
    private String url;
    private String md5;
    private String localPath;
    private String version;
    private boolean show = true;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getAlpha() { return alpha; }
    public void setAlpha(int alpha) { this.alpha = alpha; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public String getLocalPath() { return localPath; }
    public String getVersion() { return version; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
}
