package net.ixnolio.mcb.util.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import glidemodule.AppGlideModule;

import svgcodec.SvgDecoder;
import svgcodec.SvgDrawableTranscoder;

import svgparser.SvgDocument;

public class SvgModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        registry.q(SvgDocument.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .b(InputStream.class, SvgDocument.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
