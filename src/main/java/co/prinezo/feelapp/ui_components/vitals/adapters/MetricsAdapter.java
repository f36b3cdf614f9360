/*
 * Shows a list of Metric objects as rows, each inflated from the metric item layout and filled
 * with the metric's name, calculated value and unit. The adapter reads the list it was given
 * directly, so the row count and the contents follow that list as it stands whenever a row is
 * bound.
 */
package co.prinezo.feelapp.ui_components.vitals.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.vitals.Metric;

import java.util.ArrayList;

public class MetricsAdapter extends RecyclerView.Adapter<MetricsAdapter.MetricViewHolder> {
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes to it reach the screen only after an adapter notify call.
     */
    public ArrayList<Metric> metrics;


    public MetricsAdapter(ArrayList<Metric> metrics) {
        this.metrics = metrics;
    }

    @Override
    public void onBindViewHolder(@NonNull MetricViewHolder holder, int position) {
        holder.bind(metrics.get(position));
    }

    @NonNull
    @Override
    public MetricViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vital_box_metric, parent, false);
        return new MetricViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return metrics.size();
    }

    public static class MetricViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView calculationView;
        public TextView unitView;

        /**
         * The three text views are looked up once here, so a recycled holder's bind only has to
         * set text.
         */
        public MetricViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.vital_box_metric_name);
            calculationView = itemView.findViewById(R.id.vital_box_metric_calculation);
            unitView = itemView.findViewById(R.id.vital_box_metric_unit);
        }

        /**
         * Each bind overwrites all three views, so a recycled row keeps no text from the metric it
         * showed before.
         */
        public void bind(Metric metric) {
            nameView.setText(metric.getMetricName());
            calculationView.setText(metric.getCalculation().getValue());
            unitView.setText(metric.getUnit());
        }
    }
}
