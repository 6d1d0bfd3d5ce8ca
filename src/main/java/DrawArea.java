/*
 * Shows a decoded bitmap stretched to the component's size, with a gray-level histogram in the
 * lower-right corner, or a red message when no image is set. setImage builds the displayed image
 * from either palette indices or three ints per pixel, and in the same pass fills a per-pixel gray
 * array and the histogram, scaled so the tallest bin is 100. drawOneBitImage thresholds that gray
 * array into a one-bit image, so setImage must run before it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

import javax.swing.JComponent;

public class DrawArea extends JComponent {
  /**
   * 257 by 102 frames 256 one-pixel columns up to 100 high; drawRect outlines one pixel wider and
   * taller than these sizes.
   */
  final int HISTO_FIELD_W = 257;
  final int HISTO_FIELD_H = 102;

  BufferedImage image;
  BufferedImage oneBitImage;

  int imgWidth;
  int imgHeight;

  int myWidth;
  int myHeight;

  int fontHeight = 0;

  String message = "Open a .bmp file";

  int histogram[] = new int[256];

  int grayArray[];
  int blackAndWhite[];

  boolean clickInHisto;

  public DrawArea() {
    Dimension size = getSize();
    myWidth = size.width;
    myHeight = size.height;

    // The size read above is replaced on every resize, so drawing and hit tests use the current
    // size; the repaint draws with it, as a resize may be painted before this runs.
    addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        myWidth = getSize().width;
        myHeight = getSize().height;
        repaint();
      }
    });

    addMouseListener(new DrawAreaMouseListener(this));

    addMouseMotionListener(new DrawAreaMouseMotionListener(this));
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    if (fontHeight == 0)
      fontHeight = g.getFont().getSize();

    if (image != null) {
      g.drawImage(image, 0, 0, myWidth, myHeight, this);
      drawHisto(g);
    } else {
      g.setColor(Color.RED);
      g.drawString(message, 0, fontHeight);
      g.setColor(Color.BLACK);
    }
  }

  public void setImage(int pixels[], int colormap[], int bits, int width, int height) {
    for (int i = 0; i < 256; i++)
      histogram[i] = 0;

    imgWidth = width;
    imgHeight = height;

    if (bits == 8) {
      IndexColorModel colorModel;
      // The colormap holds three ints per entry in red, green, blue order, so its length divided
      // by 3 gives the palette size.
      byte red[] = new byte[colormap.length / 3];
      byte green[] = new byte[colormap.length / 3];
      byte blue[] = new byte[colormap.length / 3];

      for (int i = 0; i < red.length; i++) {
        red[i] = (byte) colormap[i * 3];
        green[i] = (byte) colormap[i * 3 + 1];
        blue[i] = (byte) colormap[i * 3 + 2];
      }

      colorModel = new IndexColorModel(8,
          red.length,
          red, green, blue);

      image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED, colorModel);

      image.getRaster().setPixels(0, 0, width, height, pixels);

      // Each palette entry's gray is the plain mean of its three channels, so pixels are classed
      // through their palette index rather than per pixel.
      int gray[] = new int[red.length];

      for (int i = 0; i < gray.length; i++)
        gray[i] = (colormap[i * 3] + colormap[i * 3 + 1] + colormap[i * 3 + 2]) / 3;

      grayArray = new int[pixels.length];
      for (int i = 0; i < pixels.length; i++) {
        // Pixels here are palette indices, so one lookup gives both the histogram bin and the
        // stored gray level.
        histogram[gray[pixels[i]]]++;
        grayArray[i] = gray[pixels[i]];
      }

    } else {
      image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

      image.getRaster().setPixels(0, 0, width, height, pixels);

      grayArray = new int[pixels.length / 3];

      for (int i = 0; i < pixels.length; i += 3) {
        // Plain channel mean, e.g. (30 + 60 + 90) / 3 = 60, using integer division.
        int gray = (pixels[i] + pixels[i + 1] + pixels[i + 2]) / 3;
        histogram[gray]++;
        grayArray[i / 3] = gray;
      }
    }

    int max = 0;
    for (int i = 0; i < 256; i++)
      if (histogram[i] > max)
        max = histogram[i];

    // Normalises counts to 0..100 so bars fit the frame: with max 500, a count of 250 becomes 50.
    for (int i = 0; i < 256; i++)
      histogram[i] = 100 * histogram[i] / max;

    // Left blank here; its pixels are rewritten on each threshold draw from the gray array.
    oneBitImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);

    blackAndWhite = new int[grayArray.length];

    repaint();
  }

  public void setMessage(String s) {
    message = s;
    image = null;
    repaint();
  }

  final void drawHisto(Graphics g) {

    g.setColor(Color.WHITE);

    g.fillRect(myWidth - HISTO_FIELD_W - 20,
        myHeight - HISTO_FIELD_H - 20,
        HISTO_FIELD_W,
        HISTO_FIELD_H);

    g.setColor(Color.RED);

    g.drawRect(myWidth - HISTO_FIELD_W - 20,
        myHeight - HISTO_FIELD_H - 20,
        HISTO_FIELD_W,
        HISTO_FIELD_H);

    g.setColor(Color.BLACK);

    for (int i = 0; i < 256; i++) {
      // Column i sits at x = myWidth - 276 + i, one pixel inside the frame's left edge at myWidth
      // - 277, rising from just above the bottom border.
      g.drawLine(myWidth - 276 + i,
          myHeight - 21,
          myWidth - 276 + i,
          myHeight - 21 - histogram[i]);
    }
  }

  private void setOneBitImagePixels(int threshold) {
    for (int i = 0; i < grayArray.length; i++) {
      // Strictly below the threshold gives 0: with threshold 128, gray 127 becomes 0 and 128
      // becomes 1.
      if (grayArray[i] < threshold)
        blackAndWhite[i] = 0;
      else
        blackAndWhite[i] = 1;
    }

    oneBitImage.getRaster().setPixels(0, 0, imgWidth, imgHeight, blackAndWhite);
  }

  final void drawOneBitImage(Graphics g, int threshold) {
    setOneBitImagePixels(threshold);

    // Drawn with the same stretch as the main image, so it covers it exactly.
    g.drawImage(oneBitImage, 0, 0, myWidth, myHeight, this);
  }
}
