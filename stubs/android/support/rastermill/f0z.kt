// Stand-in for rastermill's frame-sequence drawable (android.support.rastermill, under its obfuscated name f0z): the
// type the meme editor asks its image loader for to play an animated material. Glide plays GIFs as Drawables, so
// the name stands for Drawable.
package android.support.rastermill

typealias f0z = android.graphics.drawable.Drawable
