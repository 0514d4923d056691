/*
 * Asset loader for FontHandle. The asset manager calls load synchronously with the resolved file.
 * The handle's FontSpec gets the file name without its extension plus the full asset path. Only
 * .ttf and .otf files go to a DefaultFontGenerator, and every other path is handed by name to
 * FileBitmapFontFactory. No other assets are loaded first.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.obmebex.gdx.text.freetype.DefaultFontGenerator;
import com.obmebex.gdx.text.freetype.FileBitmapFontFactory;

/**
 * Loads a {@link FontHandle} through the asset manager: a TrueType or OpenType file (.ttf, .otf)
 * gets a FreeType generator that makes the glyphs on demand; any other path names prebuilt bitmap
 * fonts (.fnt) found by size under that path. The spec takes the file name without extension.
 */
public class FontHandleLoader extends SynchronousAssetLoader<FontHandle, FontHandleLoader.FontHandleParameter> {

    /**
     * Adds nothing to the base parameters; it exists so the loader has a concrete parameter type.
     */
    public static class FontHandleParameter extends AssetLoaderParameters<FontHandle> {
    }

    public FontHandleLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public FontHandle load(AssetManager assetManager, String fileName, FileHandle file, FontHandleParameter parameter) {
        FontSpec spec = new FontSpec(file.nameWithoutExtension(), fileName);
        // Lower-cased so that .TTF and .Otf match too; a file with no extension takes the bitmap
        // branch.
        String extension = file.extension().toLowerCase();
        if (extension.equals("ttf") || extension.equals("otf")) {
            return new FontHandle(spec, new DefaultFontGenerator(file));
        }
        return new FontHandle(spec, new FileBitmapFontFactory(fileName));
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, FontHandleParameter parameter) {
        // Returning null tells the asset manager there are no dependencies to load first.
        return null;
    }
}
