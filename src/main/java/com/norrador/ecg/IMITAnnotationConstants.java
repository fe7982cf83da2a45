package com.norrador.ecg;

/**
 * MIT-BIH annotation names and labels, indexed by annotation code (0 to 48). Codes the MIT-BIH
 * table leaves unused (15, 17, 42 to 48) have a name and label of their own that no real code uses.
 */
public interface IMITAnnotationConstants {
	
	String[] ANNOT_NAMES = {
		"NOTQRS",	"NORMAL",	"LBBB",		"RBBB",		"ABERR",	"PVC",		"FUSION",
		"NPC",		"APC",		"SVPB",		"VESC",		"NESC",		"PACE",		"UNKNOWN",
		"NOISE",	"UNUSED15",	"ARFCT",	"UNUSED17",	"STCH",		"TCH",		"SYSTOLE",
		"DIASTOLE",	"NOTE",		"MEASURE",	"PWAVE",	"BBB",		"PACESP",	"TWAVE",
		"RHYTHM",	"UWAVE",	"LEARN",	"FLWAV",	"VFON",		"VFOFF",	"AESC",
		"SVESC",	"LINK",		"NAPC",		"PFUS",		"WFON",		"WFOFF",	"RONT",
		"UNUSED42",	"UNUSED43",	"UNUSED44",	"UNUSED45",	"UNUSED46",	"UNUSED47",	"UNUSED48"
	};
	
	char[] ANNOT_LABELS = {
		' ',	'N',	'L',	'R',	'a',	'V',	'F',
		'J',	'A',	'S',	'E',	'j',	'/',	'Q',
		'~',	'b',	'|',	'c',	's',	'T',	'*',
		'D',	'"',	'=',	'p',	'B',	'^',	't',
		'+',	'u',	'?',	'!',	'[',	']',	'e',
		'n',	'@',	'x',	'f',	'(',	')',	'r',
		'g',	'h',	'i',	'k',	'l',	'm',	'o'
	};
	
}
