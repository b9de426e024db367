/*
 * Backs one grid page of the face picker: each cell shows a face image loaded from disk or from
 * the app assets, plus a text label in the "[emot:name]" form. The cell views are inflated once
 * and reused through a holder kept in the view tag. FaceWidget creates one instance per page and
 * reads the label back in its click handler to tell which face was picked.
 */
package com.tencent.tv.qie.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.demandvideo.R;

import java.io.InputStream;
import java.util.List;

import tv.douyu.misc.util.FileUtil;

public class FaceGVAdapter extends BaseAdapter {
    
    private static final String TAG = "FaceGVAdapter";
    private Context mContext;
    private List<String> list;
    
    /**
     * The list is kept by reference and is not copied, so later changes to it show up in the grid.
     */
    public FaceGVAdapter(List<String> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }
    
    public void clear() {
        mContext = null;
    }
    
    @Override
    public int getCount() {
        return list.size();
    }
    
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are stable only while the list order does not change.
        return position;
    }
    
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ViewHodler holder;
        View view;
        
        // A recycled view already carries its holder in its tag, so inflating and child lookups
        // happen once per cell.
        if (convertView == null) {
            
            holder = new ViewHodler();
            // The view is inflated without a parent, so the root layout params in the item layout
            // are not applied; the lint warning for this is suppressed above.
            view = LayoutInflater.from(mContext).inflate(R.layout.view_face_gv_item, null);
            holder.iv = view.findViewById(R.id.face_img);
            holder.tv = view.findViewById(R.id.face_text);
            view.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
            view = convertView;
        }
        
        try {
    
            // faces starting with "dy" are cached on disk, the rest come from the assets
            Bitmap bitmap ;
            if (list.get(position).startsWith("dy")){
                bitmap = FileUtil.getDiskFaceBitmap(list.get(position));
            }else {
                AssetManager am = SoraApplication.getInstance().getAssets();
                InputStream inputStream = am.open("face/" + list.get(position));
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }
            holder.iv.setImageBitmap(bitmap);
        } catch (Exception e) {
            // Clearing the image on failure keeps a recycled cell from showing the previous face's
            // bitmap.
            holder.iv.setImageBitmap(null);
            e.printStackTrace();
        }
        // Strips ".webp" so that "dy001.webp" becomes "[emot:dy001]"; FaceWidget reads this label
        // back from the second child of the cell.
        holder.tv.setText("[emot:" + list.get(position).replace(".webp", "") + "]");
        return view;
    }
    
    public class ViewHodler {
        
        ImageView iv;
        TextView tv;
    }
    
}
