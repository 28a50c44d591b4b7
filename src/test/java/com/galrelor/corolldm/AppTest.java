/*
 * Tests that start the app through its launcher intent, fetch the two pager fragments, and then
 * drive the song list, the search box, the theme sections and the detail screen through their
 * views. lanzar runs before every test, and paginas refreshes the activity and fragment
 * references; it must run again after any recreate. The helpers look views up afresh from the
 * current fragments. buscar waits on the main looper for the asynchronous filter results before it
 * asserts.
 */
package com.galrelor.corolldm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrelor.corolldm.Fragmentos.Alabanza;
import com.galrelor.corolldm.Fragmentos.Temas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The jobs of the song book, each from the launcher activity as Android starts the app. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Expected number of items in the canciones array. Both the Alabanza row count and the total
     * of theme child rows are checked against it.
     */
    private static final int CANCIONES = 13;

    /**
     * Kept so that a test can recreate the activity and read the new instance from it.
     */
    private ActivityController<? extends Activity> controlador;
    private FragmentActivity main;
    private Alabanza alabanza;
    private Temas temas;

    @Before
    public void lanzar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent inicio = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The launcher activity is resolved from the manifest rather than named, so the tests
        // follow whichever activity the app really starts with.
        String clase = app.getPackageManager().resolveActivity(inicio, 0).activityInfo.name;
        controlador = Robolectric.buildActivity(
                Class.forName(clase).asSubclass(Activity.class), inicio).setup();
        paginas();
    }

    private void paginas() {
        main = (FragmentActivity) controlador.get();
        // Runs pending main-looper work so that the pager has attached its fragments before they
        // are listed.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> paginas = main.getSupportFragmentManager().getFragments();
        // Relies on the fragment manager listing pages in the order the pager added them: position
        // 0 first, then 1. Otherwise the casts fail.
        alabanza = (Alabanza) paginas.get(0);
        temas = (Temas) paginas.get(1);
    }

    @Test
    public void startShowsBothPagesFromTheCatalogue() {
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals("Alabanza", pager.getAdapter().getPageTitle(0));
        assertEquals("Temas", pager.getAdapter().getPageTitle(1));
        assertEquals(CANCIONES, lista().getAdapter().getCount());
        // The Temas page shows 35 sections, indexes 0 to 34.
        assertEquals(35, expandable().getChildCount());

        // A rotation restores both pages with the same catalogue.
        controlador.recreate();
        paginas();
        assertEquals(CANCIONES, lista().getAdapter().getCount());
        cabecera(17).performClick();
        // An expanded section holds its header plus one row per song. Gracia has two songs, giving
        // 3.
        assertEquals(3, ((ViewGroup) expandable().getChildAt(17)).getChildCount());
    }

    @Test
    public void alabanzaListsEverySongWithImageTitleAndTheme() {
        // Row 0 is the first catalogue item.
        View fila = lista().getChildAt(0);
        assertEquals("Cantad al Señor", texto(fila, R.id.tw_titulo));
        assertEquals("Alabanza", texto(fila, R.id.tw_tema));
        assertNotNull(((ImageView) fila.findViewById(R.id.imageView2)).getDrawable());
    }

    @Test
    public void searchFiltersTitlesIgnoringCaseAndEmptyShowsAll() throws Exception {
        // "GRACIA" matches two lowercase-titled songs, so the search ignores case.
        buscar("GRACIA", 2);
        assertEquals("Gracia sin medida", ((Datos) lista().getItemAtPosition(0)).getTitulo());
        assertEquals("Grande es tu gracia", ((Datos) lista().getItemAtPosition(1)).getTitulo());
        // Each search starts again from the whole catalogue, not from the last result.
        buscar("cristo", 1);
        buscar("", CANCIONES);
    }

    @Test
    public void tappingARowAfterASearchOpensThatSong() throws Exception {
        buscar("gracia", 2);
        ListView lista = lista();
        // Position 1 in the filtered list is its second match. The opened song proves the click
        // reads the filtered items, not the catalogue.
        lista.performItemClick(lista.getChildAt(1), 1, lista.getItemIdAtPosition(1));
        assertDetalle("Grande es tu gracia", "Gracia");
    }

    @Test
    public void temasExpandsAndCollapsesAThemeInOrder() {
        assertEquals("Alabanza", texto(cabecera(0), R.id.tv_nombre));
        // The last section, 34, is headed "none".
        assertEquals("none", texto(cabecera(34), R.id.tv_nombre));
        ViewGroup gracia = (ViewGroup) expandable().getChildAt(17);
        View cabecera = gracia.getChildAt(0);
        assertEquals("Gracia", texto(cabecera, R.id.tv_nombre));
        // A collapsed header shows the down arrow, and an expanded one the up arrow.
        assertEquals(R.drawable.ic_arrow_down, flecha(cabecera));

        cabecera.performClick();
        assertEquals(3, gracia.getChildCount());
        assertEquals("Gracia sin medida", texto(gracia.getChildAt(1), R.id.tv_child_nombre));
        assertEquals("Grande es tu gracia", texto(gracia.getChildAt(2), R.id.tv_child_nombre));
        assertEquals(R.drawable.ic_arrow_up, flecha(cabecera));

        cabecera.performClick();
        // Collapsing removes every row but the header.
        assertEquals(1, gracia.getChildCount());
        assertEquals(R.drawable.ic_arrow_down, flecha(cabecera));
    }

    @Test
    public void everySongStandsUnderItsTheme() {
        int hijos = 0;
        // Each header is clicked once, which expands it. Its child count minus the header is the
        // number of songs in that theme.
        for (int i = 0; i < expandable().getChildCount(); i++) {
            cabecera(i).performClick();
            hijos += ((ViewGroup) expandable().getChildAt(i)).getChildCount() - 1;
        }
        // The rows under all themes together add up to the catalogue size.
        assertEquals(CANCIONES, hijos);
    }

    @Test
    public void tappingASongInAThemeOpensIt() {
        ViewGroup gracia = (ViewGroup) expandable().getChildAt(17);
        gracia.getChildAt(0).performClick();
        // The click goes to the title view inside the row, so the listener that opens the song
        // must sit on tv_child_nombre.
        gracia.getChildAt(2).findViewById(R.id.tv_child_nombre).performClick();
        assertDetalle("Grande es tu gracia", "Gracia");
    }

    @Test
    public void detalleShowsTheTitleAndThemeItWasStartedWith() {
        Intent paso = new Intent(RuntimeEnvironment.getApplication(), DetalleActivity.class)
                .putExtra("titulo", "Amor eterno").putExtra("tema", "Amor");
        // DetalleActivity is started directly with an explicit intent, independent of the lists.
        Activity detalle = Robolectric.buildActivity(DetalleActivity.class, paso).setup().get();
        assertEquals("Amor eterno", texto(detalle.getWindow().getDecorView(), R.id.tv_detalle_titulo));
        assertEquals("Amor", texto(detalle.getWindow().getDecorView(), R.id.tv_detalle_tema));
    }

    private ListView lista() {
        // Looked up from the current alabanza each time, so the lookup follows a recreated
        // fragment.
        return alabanza.getView().findViewById(R.id.lstDatos);
    }

    private ViewGroup expandable() {
        return temas.getView().findViewById(R.id.expandable_layout);
    }

    private View cabecera(int seccion) {
        return ((ViewGroup) expandable().getChildAt(seccion)).getChildAt(0);
    }

    /** Types the text in txtsearch and waits for the filter's worker thread to publish. */
    private void buscar(String texto, int filas) throws InterruptedException {
        ((EditText) alabanza.getView().findViewById(R.id.txtsearch)).setText(texto);
        // The filter publishes from a worker thread through the main looper. The loop sleeps 10 ms
        // and drains the looper each round, stopping once the count matches or after 5 seconds;
        // the assertion then reports a mismatch.
        long fin = System.currentTimeMillis() + 5000;
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while (lista().getCount() != filas && System.currentTimeMillis() < fin);
        assertEquals(filas, lista().getCount());
    }

    private void assertDetalle(String titulo, String tema) {
        // getNextStartedActivity removes and returns the oldest intent the activity started, or
        // null if none was started.
        Intent paso = shadowOf(main).getNextStartedActivity();
        assertEquals(DetalleActivity.class.getName(), paso.getComponent().getClassName());
        assertEquals(titulo, paso.getStringExtra("titulo"));
        assertEquals(tema, paso.getStringExtra("tema"));
    }

    private static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    private static int flecha(View cabecera) {
        // getCreatedFromResId gives the resource id the background drawable was loaded from, which
        // is how the two arrow images are told apart.
        return shadowOf(cabecera.findViewById(R.id.arrow).getBackground()).getCreatedFromResId();
    }
}
