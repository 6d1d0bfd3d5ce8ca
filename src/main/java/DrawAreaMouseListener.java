/*
 * Records on each mouse press whether it landed inside the histogram box that DrawArea draws,
 * which decides whether later drags act; a release repaints so the color picture replaces any
 * black-and-white preview.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DrawAreaMouseListener extends MouseAdapter {
  private final DrawArea drawArea;

  DrawAreaMouseListener(DrawArea drawArea) {
    this.drawArea = drawArea;
  }

  public void mousePressed(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();

    // The bounds are exclusive, so a press on the border line counts as outside.
    if (x > drawArea.myWidth - drawArea.HISTO_FIELD_W - 20 &&
        x < drawArea.myWidth - drawArea.HISTO_FIELD_W - 20 + drawArea.HISTO_FIELD_W &&
        y > drawArea.myHeight - drawArea.HISTO_FIELD_H - 20 &&
        y < drawArea.myHeight - drawArea.HISTO_FIELD_H - 20 + drawArea.HISTO_FIELD_H)
      drawArea.clickInHisto = true;
    else
      drawArea.clickInHisto = false;
  }

  public void mouseReleased(MouseEvent e) {
    drawArea.repaint();
  }
}
