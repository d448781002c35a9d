/** Real pixels for drawing caches, fonts and the merged pictures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.Cymedor.FaceChangerFunny;

import org.robolectric.annotation.GraphicsMode;
