/*
 * Feeds a ListView with one row per Datos, showing its image, title and theme, and narrows the
 * rows by a case-insensitive substring match on the title. Rows are read from ListaObjetos, while
 * ValueFilter always searches listaCompleta, so each search starts from the full list rather than
 * from the last result. The filter builds its result off the UI thread, then swaps ListaObjetos
 * and notifies the view, which redraws from the new list.
 */
package com.galrelor.corolldm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter whose rows come from ListaObjetos. Filtering swaps that field for a subset, while
 * listaCompleta keeps the full list that every search starts from.
 */
public class Adaptador extends BaseAdapter implements Filterable {
    Context contexto;
    ArrayList<Datos> ListaObjetos;
    ValueFilter valueFilter;
    ArrayList<Datos> listaCompleta;


    public Adaptador (Context c, ArrayList<Datos> ListaObjetos){
        this.contexto=c;
        this.ListaObjetos=ListaObjetos;
        // Both fields start as the same list object, so until a filter publishes, the rows shown
        // are exactly the caller's list.
        this.listaCompleta=ListaObjetos;

    }

    @Override
    public int getCount() {
        return ListaObjetos.size();
    }

    @Override
    public Object getItem(int position) {
        return ListaObjetos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the Datos id rather than the row position, so the id stays tied to the item when
        // filtering moves it to another row.
        return ListaObjetos.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater= LayoutInflater.from(contexto);
        View view= inflater.inflate(R.layout.itemlistview,null);

        TextView titulo= (TextView)view.findViewById(R.id.tw_titulo);
        TextView tema= (TextView)view.findViewById(R.id.tw_tema);
        ImageView imagen= (ImageView) view.findViewById(R.id.imageView2);
        imagen.setImageResource(ListaObjetos.get(position).getImagen());
        titulo.setText(ListaObjetos.get(position).getTitulo().toString());
        tema.setText(ListaObjetos.get(position).getTema().toString());

        return view;
    }

    @Override
    public Filter getFilter() {
        // Created on the first request and reused for every later search.
        if(valueFilter==null) {

            valueFilter=new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            if(constraint!=null && constraint.length()>0) {
                ArrayList<Datos> filterList=new ArrayList<Datos>();
                for(int i=0;i<listaCompleta.size();i++) {
                    // Both sides are upper-cased, so the constraint "vive" matches the title
                    // "Cristo Vive", because "CRISTO VIVE" contains "VIVE".
                    if((listaCompleta.get(i).getTitulo().toUpperCase()).contains(constraint.toString().toUpperCase())) {

                        // Matches go into the result as new Datos built from the same four values,
                        // not as the original objects.
                        Datos copia = new Datos(listaCompleta.get(i).getId(),
                                listaCompleta.get(i).getTitulo(),
                                listaCompleta.get(i).getTema(),
                                listaCompleta.get(i).getImagen());
                        filterList.add(copia);

                    }

                }
                results.count=filterList.size();
                results.values=filterList;
            } else {

                // A null or empty constraint returns listaCompleta itself, which brings back every
                // row.
                results.count=listaCompleta.size();
                results.values=listaCompleta;
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ListaObjetos=(ArrayList<Datos>) results.values;
            // Makes the ListView call getCount and getView again, now against the newly assigned
            // list.
            notifyDataSetChanged();

        }
    }
}
