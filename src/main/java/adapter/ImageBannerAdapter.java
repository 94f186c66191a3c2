package adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/** Banner pages of images: each item is an image url (String) or a drawable resource id (Integer). */
public class ImageBannerAdapter extends BannerAdapter<Object, ImageBannerAdapter.ImageHolder> {

    public ImageBannerAdapter(List<Object> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, Object data, int position, int size) {
        Glide.with(holder.imageView).load(data).into(holder.imageView);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(@NonNull ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
