/*
 * Feeds a ViewPager with one ImageView per poster URL. Glide loads each image into its view, and
 * the page's view itself serves as the page key.
 */
package app.gamelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.maxclub.app.R;

/**
 * One page a poster URL. A null or unloadable URL shows the placeholder.
 */
public final class PosterAdapter extends PagerAdapter {
    public final Context context;
    public final String[] urls;

    public PosterAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public final int getCount() {
        // An empty array gives no pages.
        return urls.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView as the page key, so the key and the view are
        // compared by identity.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(urls[position]).placeholder(R.drawable.alert).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View) object);
    }
}
