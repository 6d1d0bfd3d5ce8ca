/*
 * While a drag that began in the histogram stays inside its box, paints a black-and-white preview
 * at the pointer's threshold directly onto DrawArea's graphics. It then redraws the histogram over
 * it and marks the threshold with a red vertical line. Nothing goes through repaint, so the
 * preview lasts until the next repaint.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DrawAreaMouseMotionListener extends MouseMotionAdapter {
  private final DrawArea drawArea;

  DrawAreaMouseMotionListener(DrawArea drawArea) {
    this.drawArea = drawArea;
  }

  public void mouseDragged(MouseEvent e) {

    // Drags that began outside the histogram, or with no picture shown, are ignored.
    if (!drawArea.clickInHisto || drawArea.image == null)
      return;

    int x = e.getX();
    int y = e.getY();

    if (x > drawArea.myWidth - drawArea.HISTO_FIELD_W - 20 &&
        x < drawArea.myWidth - drawArea.HISTO_FIELD_W - 20 + drawArea.HISTO_FIELD_W &&
        y > drawArea.myHeight - drawArea.HISTO_FIELD_H - 20 &&
        y < drawArea.myHeight - drawArea.HISTO_FIELD_H - 20 + drawArea.HISTO_FIELD_H) {
      Graphics g = drawArea.getGraphics();

      // The horizontal position inside the histogram field is the gray threshold
      int threshold = x - (drawArea.myWidth - drawArea.HISTO_FIELD_W - 20);

      // The threshold runs from 1 to 256; with the pointer over bar i it is i+1, so that bar's
      // pixels turn black.
      drawArea.drawOneBitImage(g, threshold);
      drawArea.drawHisto(g);

      g.setColor(Color.RED);
      // The line runs from the bar baseline up to just inside the top border.
      g.drawLine(x,
          drawArea.myHeight - 21,
          x,
          drawArea.myHeight - drawArea.HISTO_FIELD_H - 19);
      g.setColor(Color.BLACK);
      g.dispose();
    }
  }
}
