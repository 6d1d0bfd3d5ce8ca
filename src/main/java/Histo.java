import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the program: a window with the draw area and its menu bar.
 */
public class Histo {
  public static void main(String args[]) {
    SwingUtilities.invokeLater(() -> {
      JFrame frame = new JFrame("Histo");
      DrawArea drawArea = new DrawArea();

      frame.add(drawArea);
      frame.setJMenuBar(new HistoMenuBar(drawArea));
      frame.setSize(640, 480);
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setVisible(true);
    });
  }
}
