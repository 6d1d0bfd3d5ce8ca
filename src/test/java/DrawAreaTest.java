import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class DrawAreaTest {
  void press(DrawArea area, int x, int y) {
    area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false,
        MouseEvent.BUTTON1));
  }

  @Test
  public void thresholdPreview() throws Exception {
    DrawArea area = new DrawArea();
    area.setSize(400, 300);
    // The resize listener runs on the event thread.
    SwingUtilities.invokeAndWait(() -> {});
    // Two pixels, gray 50 and gray 200.
    area.setImage(new int[] {40, 50, 60, 200, 200, 200}, null, 24, 2, 1);

    // The box's border is at x 123 and 380, y 178 and 280.
    press(area, 124, 279);
    assertTrue(area.clickInHisto);
    press(area, 123, 200);
    assertFalse(area.clickInHisto);
    press(area, 200, 280);
    assertFalse(area.clickInHisto);
    press(area, 10, 10);
    assertFalse(area.clickInHisto);

    // Grays below the threshold turn black, the rest white.
    BufferedImage out = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    area.drawOneBitImage(out.getGraphics(), 200);
    assertEquals(0x000000, out.getRGB(0, 0) & 0xffffff);
    assertEquals(0xffffff, out.getRGB(399, 299) & 0xffffff);
  }
}
