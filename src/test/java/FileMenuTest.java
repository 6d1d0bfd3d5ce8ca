/*
 * Tests FileMenu.open by writing small BMP pictures to a temporary folder and checking what the
 * shared draw area holds afterward. One test writes the same three pixels as 8-bit palette and
 * 24-bit pictures; the other checks that files that can't be shown clear the image and leave a
 * message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileMenuTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  DrawArea area = new DrawArea();
  FileMenu menu = (FileMenu) new HistoMenuBar(area).fileMenu;

  File write(BufferedImage img, String name) throws Exception {
    File file = folder.newFile(name);
    assertTrue(ImageIO.write(img, "bmp", file));
    return file;
  }

  /** A palette whose entry 1 is (90, 120, 150), gray 120, and entry 2 is (0, 0, 30), gray 10. */
  IndexColorModel palette(int bits) {
    // Each array has 1 << bits entries, such as 256 for 8 bits and 16 for 4. Unset entries stay 0,
    // so entry 0 is black.
    byte red[] = new byte[1 << bits];
    byte green[] = new byte[1 << bits];
    byte blue[] = new byte[1 << bits];
    red[1] = 90;
    green[1] = 120;
    blue[1] = (byte) 150;
    blue[2] = 30;
    return new IndexColorModel(bits, red.length, red, green, blue);
  }

  @Test
  public void opensEightAndTwentyFourBitPictures() throws Exception {
    BufferedImage indexed = new BufferedImage(3, 1, BufferedImage.TYPE_BYTE_INDEXED, palette(8));
    BufferedImage rgb = new BufferedImage(3, 1, BufferedImage.TYPE_3BYTE_BGR);
    for (BufferedImage img : new BufferedImage[] {indexed, rgb}) {
      // 0x5a7896 is (90, 120, 150) and 0x00001e is (0, 0, 30), so the indexed picture stores
      // palette indexes 1, 1 and 2.
      img.setRGB(0, 0, 0x5a7896);
      img.setRGB(1, 0, 0x5a7896);
      img.setRGB(2, 0, 0x00001e);
    }

    for (File file : new File[] {write(indexed, "p8.bmp"), write(rgb, "p24.bmp")}) {
      area.histogram[120] = area.histogram[10] = 0;
      menu.open(file);
      assertEquals(0x5a7896, area.image.getRGB(0, 0) & 0xffffff);
      assertEquals(100, area.histogram[120]);
      assertEquals(50, area.histogram[10]);
    }
  }

  @Test
  public void filesThatCantBeShownLeaveAMessage() throws Exception {
    File text = folder.newFile("x.bmp");
    Files.writeString(text.toPath(), "not a picture");
    BufferedImage fourBit = new BufferedImage(2, 1, BufferedImage.TYPE_BYTE_BINARY, palette(4));
    File shown = write(new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR), "ok.bmp");
    File missing = new File(folder.getRoot(), "none.bmp");

    // The text file makes ImageIO.read return null, the 4-bit file reaches the depth check, and
    // the missing file makes the read throw.
    for (File file : new File[] {text, write(fourBit, "p4.bmp"), missing}) {
      // Showing a good picture first means the null check below proves that the failed open
      // cleared the image.
      menu.open(shown);
      menu.open(file);
      assertNull(area.image);
      assertTrue(area.message, area.message.startsWith(file.getName()));
    }
  }
}
