package uk.co.datafit.util.config;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.ImageObserver;

/**
 * An image loaded for a component. The constructor waits until the image
 * has loaded; isError() then tells whether it failed (or there was no
 * image), in which case the size is 0 and nothing is drawn.
 */
public class Bitmap {
  private Image image;
  private boolean error;

  /** Loads the image (which may be null) fully, for drawing on the component. */
  public Bitmap(Image image, Component component) {
    this.image = image;
    error = (image == null);
    if (!error) {
      MediaTracker tracker = new MediaTracker(component);
      tracker.addImage(image, 0);
      try {
        // Blocks until the image has loaded or failed.
        tracker.waitForID(0);
      }
      catch (InterruptedException e) {
        // Keeps the interrupt for the caller. The image may then be only partly loaded, and the
        // check below decides whether that counts as an error.
        Thread.currentThread().interrupt();
      }
      // getWidth gives -1 while the width is still unknown, so an image that never told its size
      // is an error too.
      error = tracker.isErrorID(0) || image.getWidth(null) < 0;
    }
  }

  /** True if there is no image or it could not be loaded. */
  public boolean isError() {
    return error;
  }

  public Image getImage() {
    return image;
  }

  /** The width in pixels, 0 on error. */
  public int getWidth() {
    return error ? 0 : image.getWidth(null);
  }

  /** The height in pixels, 0 on error. */
  public int getHeight() {
    return error ? 0 : image.getHeight(null);
  }

  /** Draws the image at its own size with its top left at x, y. */
  public void drawImage(Graphics g, int x, int y, ImageObserver observer) {
    if (!error)
      g.drawImage(image, x, y, observer);
  }

  /** Draws the image scaled to the given width and height. */
  public void drawImage(Graphics g, int x, int y, int width, int height, ImageObserver observer) {
    if (!error)
      g.drawImage(image, x, y, width, height, observer);
  }
}
