// Stand-in for the Matisse library's GlideEngine (not served by any registry): the Glide-based
// ImageEngine the callers pass in; the system picker used here draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
