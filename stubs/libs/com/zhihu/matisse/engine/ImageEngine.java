// Stand-in for the Matisse library's ImageEngine (not served by any registry): the thumbnail
// loader handed to the picker. The system picker draws its own thumbnails, so nothing is asked
// of it here.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
