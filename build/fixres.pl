#!/usr/bin/perl
# Rewrites copies of library res/ folders into forms that Debian's aapt (v1) links.
use strict; use warnings;
my @files = @ARGV;
my %macro;
for my $f (@files) {
    next unless $f =~ m{/values[^/]*/[^/]+\.xml$};
    open my $h, '<', $f or die; local $/; my $s = <$h>; close $h;
    while ($s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $macro{$1} = $2; }
}
for my $f (@files) {
    open my $h, '<', $f or die; local $/; my $s = <$h>; close $h;
    my $o = $s;
    $s =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    $s =~ s{(<dimen name="[^"]+">)([\d.]+)%</dimen>}{${1}${2}dp</dimen>}g;
    $s =~ s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    $s =~ s{^\s*<attr name="android:lStar"\s*/>\s*\n}{}mg;
    $s =~ s{^\s*<item name="android:lStar">[^<]*</item>\s*\n}{}mg;
    $s =~ s{\s+android:lStar="[^"]*"}{}g;
    $s =~ s{^\s*<macro name="[^"]+">[^<]*</macro>\s*\n}{}mg;
    $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge;
    $s =~ s{(<declare-styleable\b.*?</declare-styleable>)}{dedupe($1)}gse;
    if ($f =~ m{/layout[^/]*/}) { $s =~ s{"\@id/}{"\@+id/}g; }
    if ($s ne $o) { open my $w, '>', $f or die; print $w $s; close $w; }
}
sub dedupe {
    my ($b) = @_; my %seen;
    $b =~ s{^(\s*<attr name="([^"]+)"\s*/>\s*\n)}{$seen{$2}++ ? '' : $1}mge;
    return $b;
}
