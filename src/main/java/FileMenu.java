import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The File menu: opens a .bmp file and hands its pixels to the draw area.
 */
public class FileMenu extends JMenu {
  private final DrawArea drawArea;

  public FileMenu(DrawArea drawArea) {
    super("File");
    this.drawArea = drawArea;

    JMenuItem openItem = new JMenuItem("Open...");
    openItem.addActionListener(e -> {
      JFileChooser chooser = new JFileChooser();
      chooser.setFileFilter(new FileNameExtensionFilter("BMP pictures", "bmp"));
      if (chooser.showOpenDialog(drawArea) == JFileChooser.APPROVE_OPTION)
        open(chooser.getSelectedFile());
    });
    add(openItem);
  }

  /**
   * Reads the file and shows it, or shows a message that names the file and why it can't be shown.
   */
  void open(File file) {
    BufferedImage img;
    try {
      img = ImageIO.read(file);
    } catch (Exception e) {
      drawArea.setMessage(file.getName() + ": " + e.getMessage());
      return;
    }
    if (img == null) {
      drawArea.setMessage(file.getName() + " is not a BMP picture");
      return;
    }

    int width = img.getWidth();
    int height = img.getHeight();
    ColorModel cm = img.getColorModel();
    int bits = cm.getPixelSize();

    if (cm instanceof IndexColorModel && bits == 8) {
      // Palette indexes, with the palette as r, g, b triples.
      IndexColorModel icm = (IndexColorModel) cm;
      int colormap[] = new int[icm.getMapSize() * 3];
      for (int i = 0; i < icm.getMapSize(); i++) {
        colormap[i * 3] = icm.getRed(i);
        colormap[i * 3 + 1] = icm.getGreen(i);
        colormap[i * 3 + 2] = icm.getBlue(i);
      }
      drawArea.setImage(img.getRaster().getPixels(0, 0, width, height, (int[]) null), colormap, 8,
          width, height);
    } else if (!(cm instanceof IndexColorModel) && cm.getNumComponents() == 3) {
      // Three values per pixel, each 0-255 whatever the file's depth.
      int rgb[] = img.getRGB(0, 0, width, height, null, 0, width);
      int pixels[] = new int[rgb.length * 3];
      for (int i = 0; i < rgb.length; i++) {
        pixels[i * 3] = rgb[i] >> 16 & 255;
        pixels[i * 3 + 1] = rgb[i] >> 8 & 255;
        pixels[i * 3 + 2] = rgb[i] & 255;
      }
      drawArea.setImage(pixels, null, bits, width, height);
    } else
      drawArea.setMessage(file.getName() + ": " + bits + "-bit pictures are not handled");
  }
}
