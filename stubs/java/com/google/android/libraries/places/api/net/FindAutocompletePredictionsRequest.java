// Stand-in for the Places SDK autocomplete request: a query and a type filter.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.TypeFilter;

/**
 * Keeps only a query and a type filter, unlike the Places SDK request, which also takes location
 * bias, countries and a session token.
 */
public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final TypeFilter typeFilter;

    private FindAutocompletePredictionsRequest(String query, TypeFilter typeFilter) {
        this.query = query;
        this.typeFilter = typeFilter;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public TypeFilter getTypeFilter() {
        return typeFilter;
    }

    public static final class Builder {
        private String query;
        private TypeFilter typeFilter;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query, typeFilter);
        }
    }
}
