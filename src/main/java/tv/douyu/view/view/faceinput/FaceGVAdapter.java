/*
 * Fills one grid page of face icons: each entry is a file name, and getView shows its bitmap with
 * the text "[emot:name]". Names starting with "dy" are loaded from disk through FileUtil, and
 * other names are opened from the app assets under "face/". Rows are recycled through the
 * ViewHodler tag, so a view is inflated only when the grid has none to reuse.
 */
package tv.douyu.view.view.faceinput;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;

import java.io.InputStream;
import java.util.List;

import tv.douyu.misc.util.FileUtil;

public class FaceGVAdapter extends BaseAdapter {

    private List<String> faces;
    private Context context;

    private static final String TAG = "FaceGVAdapter";

    public FaceGVAdapter(List<String> faces, Context context) {
        this.faces = faces;
        this.context = context;
    }

    /**
     * Drops the context, but getView inflates new rows from it, so call this only once no new rows
     * will be needed.
     */
    public void clear() {
        context = null;
    }

    @Override
    public int getCount() {
        return faces.size();
    }

    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // A null convertView means there is no row to recycle, so one is inflated and its two
        // child views are cached in the tag; reuse then skips findViewById.
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_face_gv_item, null);
            hodler.iconView = (ImageView) convertView.findViewById(R.id.face_img);
            hodler.textView = (TextView) convertView.findViewById(R.id.face_text);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        try {
            Bitmap bitmap;
            if (faces.get(position).startsWith("dy")){
                bitmap = FileUtil.getDiskFaceBitmap(faces.get(position));
            } else {
                InputStream is = SoraApplication.getInstance().getAssets().open("face/" + faces.get(position));
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            }
            hodler.iconView.setImageBitmap(bitmap);
        } catch (Exception e) {
            hodler.iconView.setImageBitmap(null);
            e.printStackTrace();
        }
        // The label is set even when the icon failed, so padding names such as "icon_white.png"
        // get a label too.
        hodler.textView.setText("[emot:" + faces.get(position) + "]");
        return convertView;
    }

    class ViewHodler {
        ImageView iconView;
        TextView textView;
    }

}
