/*
 * List adapter that shows each PhotoItem as a square row sized to the screen width, with the image
 * loaded from its local path and a share button. getView inflates a row only once and caches its
 * views in a GalleryHolder stored as the view's tag, so recycled rows skip findViewById. In
 * getView, only the share button gets a listener, and it shares the file at the item's path
 * through BitmapUtil.
 */
package com.telbedor.goldenratio.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telbedor.goldenratio.App;
import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.objects.BitmapUtil;

import java.io.File;
import java.util.List;

public class ListPhotoApdapter extends BaseAdapter implements View.OnClickListener{


	private Context mContext;
	private List<PhotoItem> values;
	public static GalleryHolder holder;



	public ListPhotoApdapter(Context context, List<PhotoItem> objects) {

		this.mContext = context;
		this.values = objects;

	}

	@Override
	public int getCount() {

		return values.size();
	}

	@Override
	public Object getItem(int position) {

		return values.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GalleryHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_photo, null);
			holder = new GalleryHolder();
			holder.rlPhoto = (RelativeLayout)convertView.findViewById(R.id.rlPhoto);
			holder.image = (ImageView)convertView.findViewById(R.id.gallery_sample_image);
			holder.ibtEditor = (ImageButton)convertView.findViewById(R.id.ibtEdit);
			holder.ibtShare = (ImageButton)convertView.findViewById(R.id.ibtShare);
			holder.ibtTest = (ImageButton)convertView.findViewById(R.id.ibtTest);
			// Runs only on inflation: width and height both equal the screen width, so the photo
			// area is square, and recycled rows keep these params.
			int width = App.getApp().getScreenWidth();
			ViewGroup.LayoutParams params = holder.rlPhoto.getLayoutParams();
			params.height =  width;
			params.width = width;
			convertView.setTag(holder);
		} else {
			holder = (GalleryHolder) convertView.getTag();
		}
		PhotoItem gallery = (PhotoItem) getItem(position);
		final String path = gallery.getImageUri();
		ImageLoaderUtils.displayLocalImage(path, holder.image, null );
		// The listener is replaced on every bind, so a recycled row shares its current item's path
		// rather than the path from an earlier position.
		holder.ibtShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BitmapUtil.shareImage(Uri.fromFile(new File(path)), mContext);
			}
		});
		return convertView;
	}
	class GalleryHolder{
		RelativeLayout rlPhoto;
		ImageView image;
		ImageButton ibtShare;
		ImageButton ibtEditor;
		ImageButton ibtTest;
	}
	@Override
	public void onClick(View v) {

	}



}
