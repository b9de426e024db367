package tv.douyu.model.bean;

public class TextPicture {
    public String placeStr;   //占位字符串

    /**
     * start and end are index bounds for the placeholder text.
     */
    public int start; //起始下标
    public int end;  //结束下标
}
