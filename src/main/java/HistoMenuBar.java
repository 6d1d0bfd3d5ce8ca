/*
 * Builds a menu bar holding one FileMenu tied to the given DrawArea.
 */
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class HistoMenuBar extends JMenuBar {
  JMenu fileMenu;

  public HistoMenuBar(DrawArea drawArea) {
    add(fileMenu = new FileMenu(drawArea));
  }
}
