/*
 * A plain key/value string pair, filled by its two-argument constructor.
 */
package tv.douyu.model.bean;

public class ParameterBean
{
    public String key;
    public String value;

    public ParameterBean(String key,String value){
        this.key = key;
        this.value = value;
    }

}
