/*
 * Reads the song catalogue from a string array resource into a Datos list and hands that same list
 * to both pages of a two-page ViewPager. The page titles come from string resources, and their
 * array also fixes the page count. Page 0 is Alabanza and any other position is Temas.
 */
package com.galrelor.corolldm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.galrelor.corolldm.Fragmentos.Alabanza;
import com.galrelor.corolldm.Fragmentos.Temas;

import java.util.ArrayList;

/**
 * Launcher activity: builds the song catalogue once and shows it in two pages, Alabanza and
 * Temas, both given the same list.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The list is built once per onCreate, so both fragments created by this adapter share one
        // instance.
        final ArrayList<Datos> lista = obtenerCanciones();
        final String[] titulos = {getString(R.string.alabanza), getString(R.string.temas)};
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment for that position is
                // already attached, so a new fragment here is not made on every page change.
                return position == 0 ? new Alabanza(lista) : new Temas(lista);
            }

            @Override
            public int getCount() {
                // Two titles give two pages, which keeps getItem's position inside 0..1.
                return titulos.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titulos[position];
            }
        });
    }

    /**
     * Reads the catalogue, one "titulo - tema" item a song (the theme after the last " - "), into
     * Datos numbered from 1.
     */
    private ArrayList<Datos> obtenerCanciones() {
        ArrayList<Datos> lista = new ArrayList<>();
        String[] canciones = getResources().getStringArray(R.array.canciones);
        for (int i = 0; i < canciones.length; i++) {
            // For example, "Cantad al Señor - Alabanza" gives corte 15, so the title is characters
            // 0 to 14 and the theme starts at 18. Every item must contain " - ", or corte is -1
            // and substring throws.
            int corte = canciones[i].lastIndexOf(" - ");
            // The id is i + 1, so the first song is numbered 1. Every song gets the same
            // ic_cancion drawable.
            lista.add(new Datos(i + 1, canciones[i].substring(0, corte),
                    canciones[i].substring(corte + 3), R.drawable.ic_cancion));
        }
        return lista;
    }
}
